/*
 * Drives the treasure gift panel. setRoomItem fetches the treasure info for the room's anchor,
 * fills the shared selectedGift, and pushes price, progress and balances to the view, which is
 * held only through a weak reference. The bottom buttons switch selectedGift between the backpack
 * gift (category 4) and the diamond gift (category 1), and the choice is stored in shared
 * preferences so the next load opens on the same tab. Sending checks stock, login, bound phone,
 * network and room data before it opens the send dialog. After subscribe registers both buses, a
 * box-ready event combined with a hidden continuous-send button triggers the reward request and
 * its dialog.
 */
package com.valrotor.biz.gifttreasure;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.BusUtils;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.GiftTreasureGettedBean;
import com.minoto.biz.base.bean.GradeCurrency;
import com.minoto.biz.base.bean.PreciousInfoBean;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.valrotor.biz.gift.api.GiftApi;
import com.valrotor.biz.lottery.entry.LotteryEntryCallback;
import com.valrotor.biz.gift.event.GiftPanelButtonShowEvent;
import com.valrotor.biz.gift.fragment.GiftInputDialogFragment;
import com.valrotor.biz.gift.fragment.PandaDialogFragment;
import com.valrotor.biz.gift.widget.GiftGroupNumPopwindow;
import com.valrotor.biz.gifttreasure.interfaces.GiftTreasureContract;
import com.valrotor.biz.liveroom.http.HttpRequestManager;
import com.valrotor.biz.utils.NetWorkUtil;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftTreasurePresenter implements GiftTreasureContract.Presenter {

    private final static String TAG = "GiftTreasurePresenter";

    /**
     * Mutated by the loaders and the tab clicks. Its giftSn and categoryId decide what
     * onGroupSendClick sends and whether the backpack stock check applies.
     */
    public Gift selectedGift = new Gift();

    private RoomItem roomItem;

    /**
     * Static, so every presenter instance shares it. A count picked in one panel becomes the
     * starting count of the next panel. It starts at 1.
     */
    private static int groupNum = 1;
    private String packageGiftSn;
    private String diamondGiftSn;
    private String tipsImageUrl;
    private WeakReference<GiftTreasureContract.View> viewWeakReference;
    /**
     * Set to true when a box-ready event arrives. It is cleared as soon as the reward request
     * starts.
     */
    private boolean treasureStatus = false;
    /**
     * Mirrors whether the continuous-send button is shown. It starts as true, so no reward is
     * requested until a button event reports the button as hidden.
     */
    private boolean continuousStatus = true;
    /**
     * Holds the latest treasure info, taken from either the HTTP fetch or the bus event.
     * resetStatus does nothing while this is null.
     */
    private PreciousInfoBean preciousInfoBean = null;

    /**
     * Holding the view weakly lets it be collected. After that, getView, getContext and
     * getFragmentManager return null, and the view-dependent steps are skipped.
     */
    GiftTreasurePresenter(GiftTreasureContract.View view) {
        viewWeakReference = new WeakReference<>(view);
    }

    @Override
    public void subscribe() {
        EventBusUtils.register(this);
        BusUtils.register(this);
        // This static flag is read through GiftTreasureView.isDialogShowing. unsubscribe clears it
        // again.
        GiftTreasureView.setDialogShowing(true);
    }

    @Override
    public void unsubscribe() {
        EventBusUtils.unRegister(this);
        BusUtils.unregister(this);
        GiftTreasureView.setDialogShowing(false);
    }

    @Override
    public void onGroupNumClick(View view) {
        if (selectedGift == null) {
            return;
        }
        // The popup offers the comma-separated counts in selectedGift.groupNum. When the server
        // sends none, these are "1,66,99,188,520", as set in getTreasureInfo.
        final GiftGroupNumPopwindow popwindow = new GiftGroupNumPopwindow(getContext(), view,
                selectedGift.groupNum, 1);
        popwindow.setOnSelectedListener(new GiftGroupNumPopwindow.OnSelectedListener() {

            @Override
            public void onSelected(int groupNum) {
                onGroupNumSetted(groupNum);
            }

            @Override
            public void onCustom() {
                GiftInputDialogFragment inputDialogFragment = GiftInputDialogFragment.newInstance();
                // This cast requires the view's context to be a FragmentActivity.
                inputDialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(),
                        "giftInputDialogFragment");
                inputDialogFragment.setOnInputGroupNumListener(new GiftInputDialogFragment.OnInputGroupNumListener() {
                    @Override
                    public void onInputGroupNum(int num) {
                        onGroupNumSetted(num);
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
            }

            private void onGroupNumSetted(int num) {
                // Writes the static count, so the choice outlives this presenter. The same count
                // is later used by onGroupSendClick.
                groupNum = num;
                GiftTreasureContract.View view = getView();
                if (view != null) {
                    view.setGroupNum(groupNum);
                }
            }
        });
        popwindow.show();
    }


    @Override
    public void onGroupSendClick() {
        // The backpack stock check runs before the login checks. For example, with 3 maps in the
        // backpack and a count of 66, 3 < 66, so a toast is shown and nothing is sent.
        if (GiftHelper.getInstance().isBackpackTab(selectedGift.categoryId)) {
            if (selectedGift.backpackNum < groupNum) {
                ToastUtils.showCenterToast("藏宝图数量不足，使用钻石赠送吧！");
                return;
            }
        }
        if (!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(getContext());
            return;
        }
        if (!QuAccountManager.getInstance().hasBindPhone()) {
            QuAccountManager.getInstance().toBindPhone(getContext());
            return;
        }
        if (!NetWorkUtil.isNetWorkAvailable(getContext())) {
            ToastUtils.showCenterToast("网络不好，请稍后重试");
            return;
        }
        // giftSn stays empty until the treasure info has loaded or a bottom tab has set it. Until
        // then a tap does nothing.
        if (TextUtils.isEmpty(selectedGift.giftSn)) {
            return;
        }
        if (roomItem == null || roomItem.roomData == null || roomItem.anchorData == null) {
            return;
        }
        // Passes the gift, the static count, the anchor's user id and the room id to the dialog.
        PandaDialogFragment pandaDialogFragment = PandaDialogFragment.newInstance(selectedGift, groupNum, roomItem.anchorData.userId, roomItem.roomData.roomId);
        pandaDialogFragment.setBackpackNotEnoughTips("藏宝图数量不足");
        pandaDialogFragment.setOnBalanceListener(new PandaDialogFragment.OnBalanceListener() {
            @Override
            public void onBalanceListener(long balance, long bagBalance) {

            }

            @Override
            public void onBagBalanceListener(int level, int maxLevel, int currentWeight) {

            }
        });

        // The dialog is only shown while the view is still reachable.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            pandaDialogFragment.show(fragmentManager, "pandaFragment");
        }
    }

    @Override
    public void onBottomBackpackClick() {
        GiftTreasureContract.View view = getView();
        if (view != null) {
            view.selectGiftCategory(true);
            // Persists the tab choice. isBackpackFirst reads it back on the next load.
            SPUtils.setSharedBooleanData("sp_gift_treasure_backpack", true);
            // packageGiftSn is null until the treasure info loads. In that case the send path
            // stops at its empty-giftSn check.
            selectedGift.giftSn = packageGiftSn;
            selectedGift.categoryId = 4;
        }
    }

    @Override
    public void onBottomDiamondClick() {
        GiftTreasureContract.View view = getView();
        if (view != null) {
            view.selectGiftCategory(false);
            SPUtils.setSharedBooleanData("sp_gift_treasure_backpack", false);
            selectedGift.giftSn = diamondGiftSn;
            selectedGift.categoryId = 1;
        }
    }

    @Override
    public void onTipsClick() {
        // The rule image URL comes from the treasure info. The default resource is 0, so an empty
        // URL leaves the image blank.
        OneImageDialog.showImageDialog(ApplicationUtils.getTaskTop(), tipsImageUrl, 0, null);
        ReportUtils.createBuild()
                .page("/page/live")
                .action("click")
                .event("treasure_rule_click")
                .report();
    }

    @Override
    public void onStart() {
        // The balance result is only logged here.
        GiftApi.requestBalance(new LotteryEntryCallback<GradeCurrency>() {
            @Override
            public void onCallback(GradeCurrency info) {
                QuLogUtils.d(TAG, "requestBalance end");
            }
        });
    }

    /**
     * 礼物动画键显示状态更改
     */
    @BusUtils.Bus(tag = "UPDATE_GIFT_PANEL_BOTTOM_BUTTON")
    public void updateGiftPanel(GiftPanelButtonShowEvent event) {
        // Only tab types 0 and 1 are handled. Events for any other tab are ignored.
        if (event.getTabType() != 0 && event.getTabType() != 1) {
            return;
        }

        GiftTreasureContract.View view = getView();
        if (view != null) {
            // The send-gift button is shown exactly when the continuous-send button is hidden.
            view.showSendGift(!event.isShow());
        }

        // Hiding the continuous button can release a reward that is waiting on an earlier
        // box-ready event.
        continuousStatus = event.isShow();
        checkOpenThreasure();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PreciousInfoBean preciousInfoBean) {
        // The event is cached even when the view is gone, so later resets use the newest numbers.
        this.preciousInfoBean = preciousInfoBean;
        GiftTreasureContract.View view = getView();
        if (view != null) {
            // A flag of 1 marks the box as ready. The box is shown, and the reward is requested at
            // once if the continuous button is already hidden.
            if (preciousInfoBean.getPreciousFlag() == 1) {
                view.setBoxStatus(true);
                treasureStatus = true;
                checkOpenThreasure();
            }
            setPreciousCommonStatus(preciousInfoBean, view);
        }
    }

    private void checkOpenThreasure() {
        // Proceeds only when the box is ready and the continuous button is hidden. For example,
        // with treasureStatus true and continuousStatus true it returns and waits for
        // updateGiftPanel to report the button hidden.
        if (!(treasureStatus && !continuousStatus)) {
            return;
        }
        if (roomItem == null || roomItem.anchorData == null) {
            return;
        }
        // Cleared before the request, so a second call while the request is pending does not start
        // another one.
        treasureStatus = false;
        HttpRequestManager.instance().getGiftTreasureGifts(roomItem.anchorData.userId, new RequestCallBack<GiftTreasureGettedBean>() {
            @Override
            public void success(GiftTreasureGettedBean bean) {
                // With an empty result no dialog appears and nothing is reset, so the box stays in
                // its ready display.
                if (bean == null || bean.getResult() == null || bean.getResult().isEmpty()) {
                    return;
                }
                Activity topActivity = ApplicationUtils.getTaskTop();
                if (topActivity != null) {
                    // Closing the reward dialog resets the box and redraws the progress.
                    GiftTreasureGettedDialog.showDialog(topActivity, bean).setOnDismissListener(di -> resetStatus());
                    ReportUtils.createBuild()
                            .page("/page/live")
                            .action("show")
                            .event("treasure_award_show")
                            .report();

                    GiftTreasureContract.View view = getView();
                    // Writes the new balances into the cached bean so the reset after dismissal
                    // redraws them.
                    preciousInfoBean.setUserCurrency(bean.getUserCurrency());
                    preciousInfoBean.setGiftPackageNum(bean.getGiftPackageNum());
                    selectedGift.backpackNum = bean.getGiftPackageNum();
                    if (view != null) {
                        view.setBottomBackpack(preciousInfoBean.getGiftPackageNum());
                        view.setBottomDiamond(preciousInfoBean.getUserCurrency());
                    }
                }

                if (bean != null) {
                    ReportUtils.createBuild()
                            .page("/page/live")
                            .action("show")
                            .event("treasure_view_show")
                            .report();
                }
            }

            @Override
            public void error() {
                // On failure the box returns to closed and no reward is shown.
                resetStatus();
            }
        });
    }

    private void resetStatus() {
        GiftTreasureContract.View view = getView();
        if (view != null && preciousInfoBean != null) {
            // treasureStatus is already false at this point, so setPreciousCommonStatus shows the
            // bean's own current count.
            view.setBoxStatus(false);
            setPreciousCommonStatus(preciousInfoBean, view);
        }
    }

    @Override
    public void setRoomItem(RoomItem roomItem) {
        this.roomItem = roomItem;
        // Each room change triggers a fresh fetch for the new anchor.
        getTreasureInfo();
    }

    private void getTreasureInfo() {
        // Without an anchor no fetch runs, and the view stays in its loading state.
        if (roomItem == null || roomItem.anchorData == null) {
            return;
        }
        HttpRequestManager.instance().getPreciousInfo(roomItem.anchorData.userId, new RequestCallBack<PreciousInfoBean>() {
            @Override
            public void success(PreciousInfoBean bean) {
                preciousInfoBean = bean;
                packageGiftSn = bean.getPackageGiftSn();
                diamondGiftSn = bean.getDiamondGiftSn();
                tipsImageUrl = bean.getQuestionImageUrl();

                GiftTreasureContract.View view = getView();
                if (view != null) {
                    selectedGift.giftImgUrl = bean.getGiftImageUrl();
                    selectedGift.giftType = 1;
                    selectedGift.giftSendCurrency = bean.getGiftPrice();
                    // The server list wins when it is non-empty. Otherwise the fixed default list
                    // is used.
                    String groupNum = !TextUtils.isEmpty(bean.getGroupNum()) ? bean.getGroupNum() : "1,66,99,188,520";
                    selectedGift.groupNum = groupNum;
                    // The stored tab choice picks both the gift serial and the category. Backpack
                    // uses 4, and diamond uses 1.
                    boolean isBackpackFirst = isBackpackFirst(bean);
                    selectedGift.giftSn = isBackpackFirst ? packageGiftSn : diamondGiftSn;
                    selectedGift.categoryId = isBackpackFirst ? 4 : 1;
                    view.selectGiftCategory(isBackpackFirst);
                    view.setActivityImageUrl(bean.getActivityImageUrl());
                    view.setPrice(bean.getGiftPrice());
                    // Shows the static count carried over from earlier panels, not a fresh 1.
                    view.setGroupNum(GiftTreasurePresenter.groupNum);
                    view.stopLoading();
                    setPreciousCommonStatus(bean, view);
                }
            }
        });
    }

    private void setPreciousCommonStatus(PreciousInfoBean bean, GiftTreasureContract.View view) {
        int currentNum = bean.getCurrentNum();
        // While the box is ready and the server count is 0, the bar is shown full. For example, a
        // current count of 0 with a strip of 100 becomes setProgress(100, 100).
        if (treasureStatus && currentNum == 0) {
            currentNum = bean.getStripNum();
        }
        view.setProgress(currentNum, bean.getStripNum());
        view.setBottomBackpack(bean.getGiftPackageNum());
        // Keeps the backpack stock that the send check compares against in step with what the view
        // displays.
        selectedGift.backpackNum = bean.getGiftPackageNum();
        view.setBottomDiamond(bean.getUserCurrency());
    }

    private boolean isBackpackFirst(PreciousInfoBean bean) {
        // Decides from the stored tab choice alone.
        return SPUtils.getSharedBooleanData("sp_gift_treasure_backpack");
    }

    private Context getContext() {
        if (viewWeakReference != null) {
            GiftTreasureContract.View view = viewWeakReference.get();
            if (view != null) {
                return view.getContext();
            }
        }
        return null;
    }

    private FragmentManager getFragmentManager() {
        if (viewWeakReference != null) {
            GiftTreasureContract.View view = viewWeakReference.get();
            if (view != null) {
                return view.getFragmentManager();
            }
        }
        return null;
    }

    private GiftTreasureContract.View getView() {
        if (viewWeakReference != null) {
            return viewWeakReference.get();
        }
        return null;
    }

}
