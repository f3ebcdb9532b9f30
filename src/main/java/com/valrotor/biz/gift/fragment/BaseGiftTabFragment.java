/*
 * Base tab of a gift panel that shows gifts in pages, each page held by a child fragment. It keeps
 * the selected gift, target user and room, and after a network reply it shows extra text under a
 * gift's item view. The shared ViewModels are fetched in onActivityCreated, and the request
 * methods do nothing until then. mPageInfos and mGiftFragments are parallel lists by page index,
 * which getGiftView walks to find an item view. The dot indicator is built by initDotView and
 * refreshed by setDotViewNumAndSelect. Several IGiftSend methods have empty bodies here.
 */
package com.valrotor.biz.gift.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.GiftBoxInfoBean;
import com.minoto.biz.base.bean.GiftSpeakerBean;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.bean.lottery.LotteryBalanceData;
import com.minoto.biz.base.event.GiftSpeakerEvent;
import com.minoto.biz.base.event.recharge.RefreshUserAccountEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.gift.Interf.IGiftSend;
import com.valrotor.biz.gift.adapter.GiftPageAdapter;
import com.valrotor.biz.gift.dialog.ArGiftTipDialog;
import com.valrotor.biz.gift.util.GiftReportUtils;
import com.valrotor.biz.gift.vm.GiftViewModel;
import com.valrotor.biz.gift.widget.GiftViewPager;
import com.valrotor.biz.lottery.LotteryConfigManager;
import com.valrotor.biz.lottery.LotteryViewModel;
import com.valrotor.biz.lottery.entry.LotteryEntryApi;
import com.valrotor.live.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseGiftTabFragment extends Fragment implements IGiftSend {

    protected static final int ITEM_NUM = 8;
    protected WeakReference<Handler> mRefHandler;
    protected ImageView[] mDots;
    protected ArrayList<Gift> mData = new ArrayList<>();
    protected GiftViewPager mViewPager;
    protected int mCurrentPageIndex;
    protected Gift mSelectedGift;//当前选择的礼物
    /**
     * Dot count: initDotView sizes mDots to it, and a value of 0 or 1 hides the dot row.
     */
    protected int mMaxDotNum;
    protected LinearLayout mLlDots;
    /**
     * Item view last found by a speaker or config reply; each reply overwrites it.
     */
    protected View mCurrentSelectItem;
    protected GiftViewModel giftViewModel;
    protected LotteryViewModel mLotteryViewModel;
    private int sendToUserId;
    private String roomId = "";
    private boolean isEnableArGift;
    /**
     * One-entry cache for getGiftView, keyed by gift serial.
     */
    private String mGiftSn;
    private View mGiftView;
    //礼物相关
    protected List<Fragment> mGiftFragments = new ArrayList<>();

    /**
     * Entry i holds the gifts of page i and must line up with mGiftFragments entry i, because
     * getGiftView uses the same index in both lists.
     */
    protected List<ArrayList<Gift>> mPageInfos = new ArrayList<>();
    protected GiftPageAdapter mPageAdapter;
    private boolean hasLoaded;//是否已经拉取了数据

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // Scoped to the host activity, so other fragments of that activity get the same
            // instances; they stay null if the fragment has no activity.
            giftViewModel = ViewModelProviders.of(getActivity()).get(GiftViewModel.class);
            mLotteryViewModel = ViewModelProviders.of(getActivity()).get(LotteryViewModel.class);
        }
    }

    public boolean isHasLoaded() {
        return hasLoaded;
    }

    public void setHasLoaded(boolean hasLoaded) {
        this.hasLoaded = hasLoaded;
    }

    @Override
    public void dismiss() {

    }

    @Override
    public void show() {

    }

    public void init() {

    }

    @Override
    public void queryBalance() {

    }

    public void updateBalance() {

    }

    public void setRoomGiftList(List<Gift> gifts) {

    }

    @Override
    public void setSendToUserId(int sendToUserId) {
        this.sendToUserId = sendToUserId;
    }

    @Override
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public Gift getSelectedGift() {
        return this.mSelectedGift;
    }

    public int getSendToUserId() {
        return this.sendToUserId;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public void setEnableArGift(boolean enableArGift) {
        isEnableArGift = enableArGift;
    }

    /**
     * True only for a non-null AR gift while AR gifts are off; isEnableArGift starts false, so AR
     * gifts prompt until setEnableArGift(true) is called.
     */
    protected boolean isArGiftTip(Gift gift) {
        return gift != null && gift.isArGift() && !isEnableArGift;
    }

    protected void showArGiftTip(View.OnClickListener onClickListener) {
        // The dialog is skipped when the fragment is detached; the listener runs only if the user
        // confirms.
        if (getActivity() != null) {
            ArGiftTipDialog arGiftTipDialog = new ArGiftTipDialog(getActivity());
            arGiftTipDialog.setOnConfirmClickListener(onClickListener);
            arGiftTipDialog.show();
        }
    }

    /**
     * 拉取活动礼物配置
     */
    public void requestActivityGiftConfig(int giftItemIndex, Gift gift) {
        // Does nothing when the ViewModel is missing, the gift is null or its serial is empty;
        // request errors are dropped without action.
        if (giftViewModel != null && gift != null && !TextUtils.isEmpty(gift.giftSn)) {
            giftViewModel.getActivityGiftConfig(gift.giftSn)
                    .subscribe(new HttpSubscriber<GiftBoxInfoBean>() {
                        @Override
                        public void onNext(GiftBoxInfoBean giftBoxInfoBean) {
                            // The item index passes through unchanged so the posted
                            // GiftSpeakerEvent carries the gift's position.
                            showGiftConfig(giftItemIndex, giftBoxInfoBean, gift);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }
    }


    private void showGiftConfig(int giftItemIndex, GiftBoxInfoBean giftBoxInfoBean, Gift gift) {
        if (giftBoxInfoBean == null || gift == null) {
            return;
        }
        // The view is resolved by serial when the reply arrives rather than held from the request.
        mCurrentSelectItem = getGiftView(gift.giftSn);
        if (mCurrentSelectItem != null) {
            View speakerLayout = mCurrentSelectItem.findViewById(R.id.flSpeaker);
            NetworkImageView ivSpeakerBg = mCurrentSelectItem.findViewById(R.id.ivSpeakerBg);
            TextView tvSpeakerNickname = mCurrentSelectItem.findViewById(R.id.tvSpeakerNickname);
            // Text, gold colour and background image are applied only when bottomText is
            // non-empty; selecting the TextView lets a marquee-style label scroll.
            if (tvSpeakerNickname != null && !TextUtils.isEmpty(giftBoxInfoBean.bottomText)) {
                tvSpeakerNickname.setText(giftBoxInfoBean.bottomText);
                speakerLayout.setVisibility(View.VISIBLE);
                tvSpeakerNickname.setFocusable(true);
                tvSpeakerNickname.setSelected(true);
                tvSpeakerNickname.setTextColor(Color.parseColor("#D1B489"));
                ivSpeakerBg.setPlaceHolderAndError(R.drawable.biz_live_bg_nickname_giftbox).setImage(giftBoxInfoBean.bottomImg);

            }
            // Posted only when an item view was found, even if no text was shown.
            EventBusUtils.post(new GiftSpeakerEvent(giftItemIndex, gift, giftBoxInfoBean));
        }
    }

    /**
     * 拉取礼物代言主播信息
     */
    protected void requestGiftSpeaker(int giftItemIndex, Gift gift) {
        if (giftViewModel != null && gift != null && !TextUtils.isEmpty(gift.giftSn)) {
            // The speaker request is sent only when LiveConfig reports the app context; otherwise
            // nothing is shown or posted.
            if (!LiveConfig.get().isInApp()) {
                return;
            }
            giftViewModel.giftSpeaker(gift.giftSn, new RequestCallBack<GiftSpeakerBean>() {
                @Override
                public void success(GiftSpeakerBean giftSpeakerBean) {
                    // Without anchor info there is nothing to show, so no view change and no
                    // event.
                    if (giftSpeakerBean == null || giftSpeakerBean.anchorInfo == null) {
                        return;
                    }
                    if (gift != null) {
                        mCurrentSelectItem = getGiftView(gift.giftSn);
                        if (mCurrentSelectItem != null) {
                            View speakerLayout = mCurrentSelectItem.findViewById(R.id.flSpeaker);
                            NetworkImageView ivSpeakerBg = mCurrentSelectItem.findViewById(R.id.ivSpeakerBg);
                            TextView tvSpeakerNickname = mCurrentSelectItem.findViewById(R.id.tvSpeakerNickname);
                            if (tvSpeakerNickname != null && !TextUtils.isEmpty(giftSpeakerBean.anchorInfo.nickname)) {
                                tvSpeakerNickname.setText(giftSpeakerBean.anchorInfo.nickname);
                                speakerLayout.setVisibility(View.VISIBLE);
                                // The show report fires only when a nickname is actually
                                // displayed.
                                GiftReportUtils.giftBottomTextShow(gift.giftSn);
                                tvSpeakerNickname.setFocusable(true);
                                tvSpeakerNickname.setSelected(true);
                                tvSpeakerNickname.setTextColor(Color.parseColor("#FFFFFF"));
                                ivSpeakerBg.setBackgroundResource(R.drawable.biz_live_bg_gift_speaker_text);
                            }

                        }
                        // Unlike showGiftConfig, this event is posted even when no item view was
                        // found for the serial.
                        EventBusUtils.post(new GiftSpeakerEvent().setPosition(giftItemIndex)
                                .setGiftSpeakerUserBean(giftSpeakerBean.anchorInfo)
                                .setGift(gift));
                    }
                }
            });
        }
    }

    protected void initDotView() {
        mLlDots.removeAllViews();
        mDots = new ImageView[mMaxDotNum];
        // Dots are 7dp squares; the one params object is reused for every dot, and leftMargin is
        // set to 5dp from the second dot onward.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dip2px(getContext(), 7), ScreenUtils.dip2px(getContext(), 7));
        for (int i = 0; i < mMaxDotNum; i++) {
            ImageView imageView = new ImageView(getContext());
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.biz_live_banner_point_select);
            } else {
                imageView.setBackgroundResource(R.drawable.biz_live_banner_point_default);
                params.leftMargin = ScreenUtils.dip2px(getContext(), 5);
            }
            imageView.setLayoutParams(params);
            // Dots start hidden; the call below makes them visible only when there is more than
            // one page.
            imageView.setVisibility(View.GONE);
            mLlDots.addView(imageView);
            mDots[i] = imageView;
        }
        setDotViewNumAndSelect(0);
    }


    /**
     * Marks dot select and resets the rest; for example, with mMaxDotNum 3 and select 1, dot 1
     * gets the selected drawable and dots 0 and 2 the default, all visible.
     */
    protected void setDotViewNumAndSelect(int select) {
        if (mMaxDotNum <= 1) {
            // INVISIBLE rather than GONE keeps the row's space in the layout.
            mLlDots.setVisibility(View.INVISIBLE);
        } else {
            mLlDots.setVisibility(View.VISIBLE);
            for (int i = 0; i < mMaxDotNum; i++) {
                // Stops early if mMaxDotNum has grown past the array built by the last
                // initDotView.
                if (i >= mDots.length) {
                    return;
                }
                if (i == select) {
                    mDots[i].setBackgroundResource(R.drawable.biz_live_banner_point_select);
                    mDots[i].setVisibility(View.VISIBLE);
                } else {
                    mDots[i].setBackgroundResource(R.drawable.biz_live_banner_point_default);
                    mDots[i].setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshUserAccountEvent event) {
        // On each account refresh event, delivered on the main thread, the lottery balance is
        // fetched again and stored in LotteryConfigManager before updateBalance is called.
        LotteryEntryApi.queryLotteryBalance().subscribe(new HttpSubscriber<LotteryBalanceData>() {
            @Override
            public void onNext(LotteryBalanceData lotteryBalanceData) {
                // A null result leaves the stored balance unchanged and skips updateBalance.
                if (lotteryBalanceData.result != null) {
                    LotteryConfigManager.getInstance().setLotteryBalanceData(lotteryBalanceData.result);
                    updateBalance();
                }
            }

            @Override
            public void onError(Throwable t) {
                // Errors go to HttpSubscriber's default handling only.
                super.onError(t);
            }
        });

    }

    protected void reportRechargeLuckyPackageShow() {
        ReportUtils.createBuild()
                .page("/page/live")
                .event("recharge_bag_button_show")
                .action("show")
                .report();
    }

    protected void reportRechargeLuckyPackageClick() {
        ReportUtils.createBuild()
                .page("/page/live")
                .event("recharge_bag_button_click")
                .action("click")
                .report();
    }

    /**
     * type is sent as a string extra with the panel button click event.
     */
    protected void reportButtonClick(int type) {
        ReportUtils.createBuild()
                .page("/page/live")
                .event("Turntable5_Gift_panel_button_click")
                .action("click")
                .appendExtendInfo("type", String.valueOf(type))
                .report();
    }

    /**
     * Returns the index of the first gift with a backpack count above zero; for counts [0, 0, 3]
     * it returns 2, and it returns 0 for an empty list or when none match.
     */
    protected int getIndexFromGiftList() {
        if (!DataUtils.isEmpty(mData)) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).backpackNum > 0) {
                    return i;
                }
            }
        }
        return 0;
    }

    public View getGiftView(String giftSn) {
        // Cache hit needs the same serial and a non-null cached view; otherwise the serial is
        // stored before searching.
        if (TextUtils.equals(mGiftSn, giftSn) && mGiftView != null) {
            return mGiftView;
        } else {
            mGiftSn = giftSn;
        }
        for (int i = 0; i < mPageInfos.size(); i++) {
            ArrayList<Gift> gifts = mPageInfos.get(i);
            for (int j = 0; j < gifts.size(); j++) {
                if (TextUtils.equals(gifts.get(j).giftSn, giftSn)) {
                    Fragment fragment = mGiftFragments.get(i);
                    // Only GiftFragment pages can supply a view; for any other fragment type the
                    // search goes on to later entries.
                    if (fragment instanceof GiftFragment) {
                        mGiftView = ((GiftFragment) fragment).getGiftView(j);
                        return mGiftView;
                    }
                }
            }
        }
        // Not found: the cache keeps the new serial with a null view, so the next call for that
        // serial searches again.
        mGiftView = null;
        return null;
    }
}
