/*
 * Builds the live-room gift panel. It is a view that inflates a tab pager of gift fragments: the
 * gift and backpack tabs are always present, and the black-gold, noble and fans-group tabs appear
 * only when GiftHelper returns gifts for lists 12, 10 and 13. Callers construct the panel, apply
 * settings, call create to wire views and tabs, then drive it with show, onShow and dismiss; room,
 * target user, AR flag and balance calls are stored and pushed to every tab fragment. Page
 * selection updates the shared currentPosition and mCurTabType, which decide the experience bar,
 * the entry button and the backpack expiry tip. EventBus events and view-model LiveData feed the
 * grade bars, the gift speaker card and the timed guide tips, and onDestroy unregisters from
 * EventBus.
 */
package com.valrotor.biz.gift.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.BusUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.GiftBoxInfoBean;
import com.minoto.biz.base.bean.GradeCurrencyEvent;
import com.minoto.biz.base.bean.LuckyLotteryGiftAnimEndEvent;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.bean.grade.BlackGoldLevelEvent;
import com.minoto.biz.base.dialog.DialogShowManager;
import com.minoto.biz.base.event.GiftGuideEvent;
import com.minoto.biz.base.event.GiftGuideSendClick;
import com.minoto.biz.base.event.GiftPanelTipsEvent;
import com.minoto.biz.base.event.GiftSpeakerEvent;
import com.minoto.biz.base.event.OpenFansDialogEvent;
import com.minoto.biz.base.event.TipsHideEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.base.web.QUrlUtils;
import com.minoto.biz.base.web.QWebUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.biz.base.web.dialog.QuWebDialog;
import com.minoto.biz.wallet.ConsumeConfigManager;
import com.minoto.biz.wallet.LuxuryStatusManager;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.fansgroup.RoomFansViewModel;
import com.valrotor.biz.firstpay.FirstPayViewModel;
import com.valrotor.biz.firstpay.GiftBoxDialog;
import com.valrotor.biz.gift.GiftHelperKt;
import com.valrotor.biz.gift.adapter.GiftTabPageAdapter;
import com.valrotor.biz.gift.fragment.BackpackTabFragment;
import com.valrotor.biz.gift.fragment.BaseGiftTabFragment;
import com.valrotor.biz.gift.fragment.BlackGoldTabFragment;
import com.valrotor.biz.gift.fragment.FansGroupTabFragment;
import com.valrotor.biz.gift.fragment.GiftTabFragment;
import com.valrotor.biz.gift.fragment.NobleTabFragment;
import com.valrotor.biz.gift.graffiti.GraffitiHelper;
import com.valrotor.biz.gift.util.GiftReportUtils;
import com.valrotor.biz.gift.vm.GiftViewModel;
import com.valrotor.biz.grade.BlackGoldExpView;
import com.valrotor.biz.grade.FansGroupExpView;
import com.valrotor.biz.grade.GradeExpView;
import com.valrotor.biz.lottery.LotteryConfigManager;
import com.valrotor.biz.lottery.LotteryViewModel;
import com.valrotor.live.R;
import com.valrotor.live.api.giftcompose.IGiftComposeApi;
import com.valrotor.sp.SPDataHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 礼物面板
 */

public class GiftPanelView extends BaseGiftPanelView {
    /**
     * Pager holding one page per entry of giftFragments; it is assigned in initView, so it is null
     * until create runs.
     */
    private GiftViewPager mViewPager;

    private SmartTabLayout tab;
    /**
     * Index of the selected page, written only by updateTabType from onPageSelected; it starts at
     * 0, the gift tab.
     */
    private int currentPosition;
    /**
     * Speaker or ad card data keyed by giftSn, filled by refershGiftSpeaker and read by
     * initGiftSpeaker to redraw the card when a tab's selected gift comes back into view.
     */
    private Map<String, GiftBoxInfoBean> giftMap = new HashMap<>();
    private GiftViewModel mGiftViewModel;
    /**
     * Tab fragments in page order; index i here matches titles and tabTypeList at i, and initField
     * rebuilds all three lists together.
     */
    private List<BaseGiftTabFragment> giftFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private GiftTabPageAdapter mPageAdapter;
    private View rootView;
    /**
     * Gift serial handed to every tab fragment's newInstance in initField.
     */
    private String giftSn;
    private View rlGuideGift, rl_gift_speaker;

    private ConstraintLayout viewGiftSpeaker;
    private NetworkImageView ivGiftBox;
    private NetworkImageView ivAvatar;
    /**
     * Auto-hide timers for the guide tips. The bottom timer is shared by tip types 1, 2 and 4 and
     * the top timer belongs to type 3, so starting one bottom tip cancels another bottom tip's
     * pending hide.
     */
    private RxTimer bottomCountdownTimer;
    private RxTimer topCountdownTimer;
    private TextView tvNickname;

    /**
     * Text entry and icon, shown only on the black-gold tab (when black-gold gifts exist) and on
     * the fans-group tab.
     */
    TextView tvEntry;
    ImageView tvEntryIcon;
    View tvEntryRedDot;
    /**
     * Weak reference, so the panel does not keep the activity's handler alive; read through
     * getActivityHandler.
     */
    private WeakReference<Handler> mRefHandler;

    private OnGiftPanelShowListener onGiftPanelShowListener;
    /**
     * Animation currently running on the speaker card or ad box, stopped by doAnimator before a
     * new one starts.
     */
    private AnimatorSet lastAnimationSet;
    private LotteryViewModel mLotteryViewModel;
    private RoomFansViewModel mRoomFansViewModel;

    /**
     * Returns null when no handler was registered, or when the reference was cleared or its
     * handler collected.
     */
    public Handler getActivityHandler() {
        return mRefHandler == null ? null : mRefHandler.get();
    }

    /**
     * 清除引用 ，解决内存泄漏
     */
    public void clear() {
        // Releases only the panel's reference; fragments that received the handler in initField
        // keep their own.
        if (mRefHandler != null) {
            mRefHandler.clear();
        }
    }

    /**
     * Looks up a gift view in the fragment of the current page; returns null when there are no
     * fragments, currentPosition is out of range or that slot holds null.
     */
    public View getGiftView(String travelBtId) {
        if (!DataUtils.isEmpty(giftFragments)) {
            if (currentPosition >= 0 && currentPosition < giftFragments.size()) {
                BaseGiftTabFragment fragment = giftFragments.get(currentPosition);
                if (fragment == null) {
                    return null;
                }
                return fragment.getGiftView(travelBtId);
            }
        }
        return null;
    }

    /**
     * Call before create, because initField hands getActivityHandler() to each fragment only at
     * the moment the tabs are built.
     */
    public void registerHandler(Handler mActivityMsgHandler) {
        mRefHandler = new WeakReference<>(mActivityMsgHandler);
    }


    /**
     * Expiry marker on the backpack tab and the tip above the panel, both driven by the
     * GiftViewModel observers set up in init.
     */
    private TextView tvBackPackGiftPastDueTip;
    private ImageView ivBackPackGiftPastDue;
    /**
     * Call entry icon and arrow, shown on every tab except the black-gold (with gifts) and
     * fans-group tabs.
     */
    private NetworkImageView ivDoCall;
    private NetworkImageView ivDoCallLeftArrow;

    public GiftPanelView(@NonNull Context context) {
        super(context);
        init();
    }

    public GiftPanelView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GiftPanelView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor. View models are obtained only when the context is a
     * FragmentActivity; otherwise the three view-model fields stay null and
     * updateGiftPanelTipsType publishes nothing. Child views are not looked up here; that waits
     * for create.
     */
    private void init() {
        GiftHelperKt.INSTANCE.init();
        // Paired with the unregister in onDestroy.
        EventBusUtils.register(this);
        if (getContext() instanceof FragmentActivity) {
            mLotteryViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(LotteryViewModel.class);
            mGiftViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(GiftViewModel.class);
            mRoomFansViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(RoomFansViewModel.class);
            // The backpack tab's expiry marker follows this LiveData, with the observer bound to
            // the activity's lifecycle.
            mGiftViewModel.getGiftRemainTipOnBackTabVisible().observe(((FragmentActivity) getContext()), (visible) -> ViewUtils.setVisible(ivBackPackGiftPastDue, visible));

            // The above-panel expiry text is shown only when the current tab type is 1 (backpack),
            // the backpack's selected gift has the same giftSn as the expiry data, isShow is set
            // and the data's toString is non-empty; every other case, including no selected gift,
            // hides it.
            mGiftViewModel.getGiftRemainTipAbovePannelVisible().observe(((FragmentActivity) getContext()), (expireData) -> {
                Gift gift = mGiftViewModel.getBackTabSelectedGift().getValue();
                if (gift == null || TextUtils.isEmpty(gift.giftSn)) {
                    ViewUtils.setVisible(tvBackPackGiftPastDueTip, false);
                } else {
                    if (mCurTabType == 1 && gift.giftSn.equals(expireData.giftSn) && expireData.isShow && !TextUtils.isEmpty(expireData.toString())) {
                        tvBackPackGiftPastDueTip.setText(expireData.toString());
                        ViewUtils.setVisible(tvBackPackGiftPastDueTip, true);
                    } else {
                        ViewUtils.setVisible(tvBackPackGiftPastDueTip, false);
                    }
                }
            });
        }
        // Inflated with a null parent and then added as a child of this view.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.biz_live_live_room_gift_panel, null);
        addView(rootView);
    }

    /**
     * Stored so initField can apply it to fragments built later.
     */
    private boolean isEnableArGift = false;

    /**
     * Pushes the flag to every fragment that already exists; fragments created afterwards read the
     * stored field in initField.
     */
    public void setEnableArGift(boolean isEnableArGift) {
        this.isEnableArGift = isEnableArGift;
        if (!EmptyCheckUtils.isListEmpty(giftFragments)) {
            for (int i = 0; i < giftFragments.size(); i++) {
                BaseGiftTabFragment baseGiftTabFragment = giftFragments.get(i);
                baseGiftTabFragment.setEnableArGift(isEnableArGift);
            }
        }
    }

    /**
     * Does nothing before create, since mViewPager is assigned in initView.
     */
    public void setCurrentItem(int i) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(i);
        }
    }

    @Override
    public void setSendToUserId(int sendToUserId) {
        // The base class keeps the value, which initField later reads through getSendToUserId;
        // fragments that already exist are updated right here.
        super.setSendToUserId(sendToUserId);
        if (!DataUtils.isEmpty(giftFragments)) {
            for (BaseGiftTabFragment fragment : giftFragments) {
                fragment.setSendToUserId(sendToUserId);
            }
        }
    }

    @Override
    public void setRoomId(String roomId) {
        // Same pattern as setSendToUserId: stored in the base class for future fragments and
        // pushed to the existing ones.
        super.setRoomId(roomId);
        if (!DataUtils.isEmpty(giftFragments)) {
            for (BaseGiftTabFragment fragment : giftFragments) {
                fragment.setRoomId(roomId);
            }
        }
    }

    @Override
    public void setRoomGiftList(List<Gift> roomGiftList) {
        // Hands the list to GraffitiHelper as an ArrayList, then to each fragment; before create
        // only GraffitiHelper receives it.
        GraffitiHelper.INSTANCE.setGraffitiList((ArrayList) roomGiftList);
        for (BaseGiftTabFragment fragment : giftFragments) {
            fragment.setRoomGiftList(roomGiftList);
        }
    }



    @Override
    public void queryBalance() {
        // Base-class query first, then each tab refreshes its own balance.
        super.queryBalance();
        if (!DataUtils.isEmpty(giftFragments)) {
            for (BaseGiftTabFragment fragment : giftFragments) {
                fragment.queryBalance();
            }
        }
    }


    @Override
    public void dismiss() {
        // Hides the panel, marks it closed in DialogShowManager, hides the speaker card, dismisses
        // every fragment, notifies the listener and posts TipsHideEvent.
        super.dismiss();
        DialogShowManager.getInstance().setGiftPanelShow(false);
        setVisibility(View.GONE);
        ViewUtils.setGone(rl_gift_speaker, true);
        if (!DataUtils.isEmpty(giftFragments)) {
            for (BaseGiftTabFragment fragment : giftFragments) {
                fragment.dismiss();
            }
        }
        if (onGiftPanelShowListener != null) {
            onGiftPanelShowListener.onGiftPanelDismiss();
        }
        EventBus.getDefault().post(new TipsHideEvent());
        // mCurTabIdx falls back to 0, and mCurTabType keeps matching the page that stays current.
        // currentPosition and the pager page are left as they are.
        mCurTabIdx = 0;
        // Example: with tab types [0, 1, 2] and currentPosition 2, mCurTabType stays 2; if
        // currentPosition lies beyond tabTypeList it becomes 0.
        mCurTabType = (currentPosition >= 0 && currentPosition < tabTypeList.size()) ? tabTypeList.get(currentPosition) : 0;
    }

    public void onShow() {
        // Experience bars are refreshed only for logged-in users. Expects create to have run,
        // since gradeExpView and the fragments are set up there.
        if (QuAccountManager.getInstance().isLogin()) {
            tryToShowExpViewByTabId();
        }
        gradeExpView.reset();
        initGiftSpeaker(currentPosition);
        if (onGiftPanelShowListener != null) {
            onGiftPanelShowListener.onGiftPanelShow();
        }
        if (!DataUtils.isEmpty(giftFragments)) {
            // Only the upper bound is checked; currentPosition comes from onPageSelected.
            if (currentPosition < giftFragments.size()) {
                BaseGiftTabFragment fragment = giftFragments.get(currentPosition);
                if (fragment != null) {
                    fragment.show();
                }
            }
        }
        ReportUtils.createBuild()
                .event("call_userentrance_show")
                .report();
        checkShowRedDot();
    }


    public void create(String giftSn) {
        // Setters such as registerHandler, setAnchorData, setRoomId and setEnableArGift should run
        // before this, because initField copies their values into the fragments it builds.
        // initView must come first since initField uses mViewPager and tab.
        this.giftSn = giftSn;
        initView();
        initField();
    }

    public void onDestroy() {
        // Only unregisters from EventBus; the handler reference is released separately by clear.
        EventBusUtils.unRegister(this);
    }

    private void initView() {
        // Looks up child views in rootView and wires click and page-change listeners; tabs and
        // adapter are built later in initField.
        mViewPager = rootView.findViewById(R.id.viewpager_panel);
        tab = rootView.findViewById(R.id.tab);
        tvEntry = rootView.findViewById(R.id.tvEntry);
        tvEntryRedDot = rootView.findViewById(R.id.tvEntryRedDot);
        tvEntryIcon = rootView.findViewById(R.id.tvEntryIcon);
        rlGuideGift = rootView.findViewById(R.id.rl_guide_gift);
        View tvGuideGift3 = rootView.findViewById(R.id.tv_guide_gift_3);
        viewGiftSpeaker = rootView.findViewById(R.id.view_gift_speaker);
        ivGiftBox = rootView.findViewById(R.id.ivGiftBox);
        ivAvatar = rootView.findViewById(R.id.iv_speaker_avatar);
        tvNickname = rootView.findViewById(R.id.tv_speaker_nickname);
        rl_gift_speaker = rootView.findViewById(R.id.rl_gift_speaker);
        tvBackPackGiftPastDueTip = rootView.findViewById(R.id.tv_backpack_gift_past_due_tip);
        ivBackPackGiftPastDue = rootView.findViewById(R.id.iv_backpack_gift_past_due);
        ivDoCall = rootView.findViewById(R.id.iv_do_call);
        ivDoCallLeftArrow = rootView.findViewById(R.id.iv_do_call_arrow);


        // Default entry state matches the plain-tab branch of onPageSelected: the text entry is
        // hidden and the call entry is shown.
        ViewUtils.setGone(tvEntry);
        ViewUtils.setGone(tvEntryIcon);

        ViewUtils.setVisible(ivDoCall);
        ViewUtils.setVisible(ivDoCallLeftArrow);

        checkShowRedDot();


        // The text entry and the call icon share one handler, whose action depends on mCurTabType.
        tvEntry.setOnClickListener(v -> {
            handleAfterTvEntryClick();
        });

        ivDoCall.setOnClickListener(v -> {
            handleAfterTvEntryClick();
        });


        // Tapping the guide overlay only hides it; tapping its send text also posts
        // GiftGuideSendClick.
        rlGuideGift.setOnClickListener(v -> rlGuideGift.setVisibility(View.GONE));
        tvGuideGift3.setOnClickListener(v -> {
            rlGuideGift.setVisibility(View.GONE);
            //点击引导送礼
            EventBus.getDefault().post(new GiftGuideSendClick());
        });

        gradeExpView = rootView.findViewById(R.id.biz_live_gift_panel_grade_exp);
        blackGoldExpView = rootView.findViewById(R.id.biz_live_black_gold_exp_view);
        fansGroupExpView = rootView.findViewById(R.id.fansGroupExpView);
        // Opens the user-level web page, passing the current user id as both the user id and the
        // anchor id.
        gradeExpView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            String dataUrl = WebUtils.getWebUrl(WebUtils.WebType.USER_LEVEL);
            bundle.putString("webview_url", dataUrl);
            bundle.putString("webview_title", WebUtils.getDefaultTitle(WebUtils.WebType.USER_LEVEL));
            bundle.putString("url_user_id", QuAccountManager.getInstance().getUserId());
            bundle.putString("url_anchor_id", QuAccountManager.getInstance().getUserId());
            UqBrowserActivity.startActivity(getContext(), bundle);
        });
        // Logged-out users are sent to login instead of the gold-member page.
        blackGoldExpView.setOnClickListener(v -> {
            if (!QuAccountManager.getInstance().isLogin()) {
                QuAccountManager.getInstance().login(getContext());
            } else {
                String dataUrl = WebUtils.getWebUrl(WebUtils.WebType.GOLD_MEMBER);
                UqBrowserActivity.startActivity(getContext(), dataUrl);
            }

        });

        fansGroupExpView.setOnClickListener(v -> {
            EventBus.getDefault().post(new OpenFansDialogEvent());
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Must run first, so currentPosition and mCurTabType already match the new page
                // when the rest of this callback reads them.
                updateTabType(position);
                tryToShowExpViewByTabId();
                ViewUtils.setGone(tvEntryRedDot);
                new ReportUtils.Build().event("gift_panel_show").appendExtendInfo("gift_tab_type", "" + mCurTabType).report();
                // Picks the entry by tab type: type 2 with black-gold gifts shows the black-gold
                // entry, type 4 shows the fans-group entry, and every other tab shows the call
                // entry along with its exposure report and red-dot check.
                if (mCurTabType == 2 && hasBlackGoldGift) {
                    tvEntry.setText("黑金特权");
                    tvEntry.setTextColor(Color.parseColor("#FFCC9C"));
                    tvEntryIcon.setImageResource(R.drawable.biz_live_ic_entry_right);
                    ViewUtils.setVisible(tvEntry);
                    ViewUtils.setVisible(tvEntryIcon);
                    ViewUtils.setGone(ivDoCall);
                    ViewUtils.setGone(ivDoCallLeftArrow);
                } else if (mCurTabType == 4) {
                    tvEntry.setText("粉丝团特权");
                    tvEntry.setTextColor(Color.parseColor("#FFFFFF"));
                    tvEntryIcon.setImageResource(R.drawable.biz_live_ic_entry_right_white);
                    ViewUtils.setVisible(tvEntry);
                    ViewUtils.setVisible(tvEntryIcon);
                    ViewUtils.setGone(ivDoCall);
                    ViewUtils.setGone(ivDoCallLeftArrow);
                } else {
                    ViewUtils.setGone(tvEntry);
                    ViewUtils.setGone(tvEntryIcon);

                    ViewUtils.setVisible(ivDoCall);
                    ViewUtils.setVisible(ivDoCallLeftArrow);

                    ReportUtils.createBuild()
                            .event("call_userentrance_show")
                            .report();

                    checkShowRedDot();
                }

                // Pages other than the first are initialised lazily, the first time they are
                // selected; the balance is refreshed on every selection. Assumes position is a
                // valid index into giftFragments.
                BaseGiftTabFragment fragment = giftFragments.get(position);
                if (!fragment.isHasLoaded()) {
                    fragment.init();
                }
                fragment.updateBalance();

                // currentPosition was just updated, so the guide is only attempted when the gift
                // tab becomes current.
                if (currentPosition == 0) {
                    showJbGiftGuide();
                }
                // The speaker card is redrawn from the cached info for this page's selected gift.
                initGiftSpeaker(position);

                //背包礼物过期提醒逻辑
                handleBackPackGiftRemain(position);


                // The exchange-entry exposure is reported only in app mode, only on the backpack
                // tab, and only when the gift compose module exists and its switch is on.
                if (LiveConfig.get().isInApp()) {
                    if (fragment instanceof BackpackTabFragment) {
                        IGiftComposeApi module = UquCompManager.getModule(IGiftComposeApi.class, IRootApi.class);
                        if (module != null && module.isComposeSwitch()) {
                            ReportUtils.createBuild().event("exchange_enter_show").action("show").report();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // Looked up through this view rather than rootView; rootView is a child of this view, so
        // the search still reaches it.
        luckyPackageGuideTips = findViewById(R.id.luckyPackageGuideTips);

    }

    private void handleAfterTvEntryClick() {
        // Requires login. It then acts by tab type: the black-gold page, the fans-group dialog
        // event, or the anchor-call web dialog, which also records the red dot as seen. The
        // noble_entrance report at the end is sent for all three branches.
        if (getContext() == null) return;

        if (!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(getContext());
            return;
        }

        if (mCurTabType == 2 && hasBlackGoldGift) {
            String dataUrl = WebUtils.getWebUrl(WebUtils.WebType.GOLD_MEMBER);
            UqBrowserActivity.startActivity(getContext(), dataUrl);
        } else if (mCurTabType == 4) {
            EventBus.getDefault().post(new OpenFansDialogEvent());
        } else {
            //主播連麥
            String url = QUrlUtils.builder().setBaseUrl(QWebUtils.getWebUrl("anchor-call/index.html"))
                    .appendQuery("anchorId", roomItem == null ? "" : roomItem.getAchorId())
                    .build();

            // anchorId is empty when no room was set through setAnchorData.
            QuWebDialog.showDialog(getContext(), url);
            ReportUtils.createBuild()
                    .event("call_userentrance_click")
                    .report();

            // Persisted flag that checkShowRedDot passes to ViewUtils.setGone for the red dot.
            SPUtils.setSharedBooleanData("SP_HOST_CALL_REDDOT_SHOWED_GUEST", true);

            checkShowRedDot();
        }

        String roomId = "";
        // roomId stays empty when either the room or its room data is missing.
        if (roomItem != null && roomItem.roomData != null) {
            roomId = roomItem.roomData.roomId + "";
        }

        ReportUtils.createBuild()
                .event("noble_entrance")
                .appendExtendInfo("entrance_position", "0")
                .appendExtendInfo("room_id", roomId)
                .report();
    }

    /**
     * 背包礼物过期提醒
     *
     * @param position
     */
    private void handleBackPackGiftRemain(int position) {
        // Only position 1, the backpack tab in the order initField builds, leaves the expiry tip
        // as the LiveData observer set it; any other page hides it.
        switch (position) {
            case 1:
                break;

            default:
                ViewUtils.setGone(tvBackPackGiftPastDueTip);
                break;
        }
    }

    /**
     * 是否展示连麦入口红点
     */
    private void checkShowRedDot() {
        // Both branches make the same call, so the dot's state depends only on the stored flag,
        // which handleAfterTvEntryClick sets once the call entry has been opened.
        Boolean isShowed = SPUtils.getSharedBooleanData("SP_HOST_CALL_REDDOT_SHOWED_GUEST", false);

        if (isShowed) {
            ViewUtils.setGone(tvEntryRedDot, isShowed);
        } else {
            ViewUtils.setGone(tvEntryRedDot, isShowed);
        }
    }

    private void initGiftSpeaker(int position) {
        // Redraws the speaker card for the selected gift of the fragment at position, using info
        // cached in giftMap; position is not bounds-checked.
        if (DataUtils.isEmpty(giftFragments)) {
            return;
        }
        BaseGiftTabFragment fragment = giftFragments.get(position);
        if (fragment == null) {
            return;
        }
        Gift gift = fragment.getSelectedGift();
        if (gift == null) {
            ViewUtils.setGone(rl_gift_speaker, true);
            return;
        }
        //当没有数据的时候，要先隐藏
        if (giftMap == null || giftMap.get(gift.giftSn) == null) {
            ViewUtils.setGone(rl_gift_speaker, true);
            return;
        }
        ViewUtils.setVisible(rl_gift_speaker, true);
        // Position 0 is passed, so the card always animates in from the first slot's offset:
        // getGiftSpeakerXBy(0) uses -264 dp and getGiftSpeakerYBy(0) uses 160 dp, both passed
        // through ScreenUtils.dip2px.
        refershGiftSpeaker(0, giftMap.get(gift.giftSn), gift);
        // After 500 ms the nickname is made selected and focusable again; a TextView with marquee
        // ellipsizing only scrolls while it is selected.
        tvNickname.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tvNickname != null) {
                    tvNickname.setFocusable(true);
                    tvNickname.setSelected(true);
                    tvNickname.setFocusableInTouchMode(true);
                }
            }
        }, 500);
    }

    /**
     * 初始化面板数据
     */
    private void initField() {

        // Clears the three parallel lists so that a repeated call rebuilds the tabs from scratch.
        giftFragments.clear();
        titles.clear();
        tabTypeList.clear();

        titles.add("礼物");
        titles.add("背包");

        // Tab types: 0 gift, 1 backpack, 2 black-gold, 3 noble, 4 fans-group. The rest of the
        // class compares mCurTabType against these numbers.
        tabTypeList.add(0); //用0表示普通礼物
        tabTypeList.add(1); //背包礼物

        // Each fragment takes the handler, room id, AR flag and target user from the panel's
        // current state; later changes reach it through the panel's setters.
        GiftTabFragment giftTabFragment = GiftTabFragment.newInstance(giftSn);
        giftTabFragment.registerHandler(getActivityHandler());
        giftTabFragment.setRoomId(getRoomId());
        giftTabFragment.setEnableArGift(isEnableArGift);
        giftTabFragment.setSendToUserId(getSendToUserId());

        BackpackTabFragment backpackTabFragment = BackpackTabFragment.newInstance(giftSn);
        backpackTabFragment.registerHandler(getActivityHandler());
        backpackTabFragment.setRoomId(getRoomId());
        backpackTabFragment.setEnableArGift(isEnableArGift);
        backpackTabFragment.setSendToUserId(getSendToUserId());

        giftFragments.add(giftTabFragment);
        giftFragments.add(backpackTabFragment);

        // Optional tabs are appended in this order only when GiftHelper has gifts in list 12, 10
        // or 13, so a tab's index depends on which earlier tabs exist and only its type is fixed.
        // Example: with no black-gold gifts but some noble gifts, noble sits at index 2.
        if (!DataUtils.isEmpty(GiftHelper.getInstance().getGiftList(12))) {

            titles.add("黑金");
            tabTypeList.add(2); //黑金礼物
            hasBlackGoldGift = true;

            BlackGoldTabFragment blackGoldTabFragment = BlackGoldTabFragment.newInstance(giftSn, roomItem);
            blackGoldTabFragment.registerHandler(getActivityHandler());
            blackGoldTabFragment.setRoomId(getRoomId());
            blackGoldTabFragment.setEnableArGift(isEnableArGift);
            blackGoldTabFragment.setSendToUserId(getSendToUserId());

            giftFragments.add(blackGoldTabFragment);
        }

        if (!DataUtils.isEmpty(GiftHelper.getInstance().getGiftList(10))) {
            titles.add("贵族");
            tabTypeList.add(3); //贵族礼物

            NobleTabFragment nobleTabFragment = NobleTabFragment.newInstance(giftSn, roomItem);
            nobleTabFragment.registerHandler(getActivityHandler());
            nobleTabFragment.setRoomId(getRoomId());
            nobleTabFragment.setEnableArGift(isEnableArGift);
            nobleTabFragment.setSendToUserId(getSendToUserId());

            giftFragments.add(nobleTabFragment);
        }

        if (!DataUtils.isEmpty(GiftHelper.getInstance().getGiftList(13))) {
            titles.add("粉丝团");
            tabTypeList.add(4); //粉丝团礼物

            FansGroupTabFragment fansGroupTabFragment = FansGroupTabFragment.newInstance(giftSn, roomItem);
            fansGroupTabFragment.registerHandler(getActivityHandler());
            fansGroupTabFragment.setRoomId(getRoomId());
            fansGroupTabFragment.setEnableArGift(isEnableArGift);
            fansGroupTabFragment.setSendToUserId(getSendToUserId());

            giftFragments.add(fansGroupTabFragment);
        }

        // The adapter is created once, with these same list objects; later calls refill the lists
        // in place, so notifying is enough. This requires a FragmentActivity context.
        if (mPageAdapter == null) {
            FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
            mPageAdapter = new GiftTabPageAdapter(fm, giftFragments, titles);
            mViewPager.setAdapter(mPageAdapter);
        } else {
            mPageAdapter.notifyDataSetChanged();
        }
        // Keeps every page attached, so fragments are not destroyed when the user swipes away from
        // them.
        mViewPager.setOffscreenPageLimit(giftFragments.size());
        tab.setViewPager(mViewPager);

        // Tab clicks drive the guide-tip chain. Clicking tab 0 hides tip 2 and, if the gold tip is
        // on screen, selects the cheapest gift of list 8 and replaces tip 3 with tip 4; clicking
        // tab 1 hides tip 4.
        tab.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {


                if (position == 0) {
                    showGiftSendTips(2, false);
                    if (goldGiftGuideSendTipsView != null && goldGiftGuideSendTipsView.isShown()) {
                        List<Gift> giftList = GiftHelper.getInstance().getGiftList(8);
                        // The comparator subtracts giftSendCurrency values, so gifts sort by cost
                        // ascending: costs 50, 10, 30 become 10, 30, 50 and the gift costing 10 is
                        // selected. The list object returned by GiftHelper is sorted in place.
                        Collections.sort(giftList, (lhs, rhs) -> lhs.giftSendCurrency - rhs.giftSendCurrency);//按送礼金额升序排列，选中第一个

                        if (mGiftViewModel != null) {
                            ((MutableLiveData) mGiftViewModel.getGiftTabSelectedGift()).postValue(giftList.get(0));
                        }

                        showGiftSendTips(3, false);
                        showGiftSendTips(4, true);

                        ReportUtils.createBuild()
                                .page("/page/live")
                                .event("Turntable5_Gift_panel_button_click")
                                .action("click")
                                .appendExtendInfo("type", "3")
                                .report();
                    } else {
                        showGiftSendTips(3, false);
                        showGiftSendTips(4, false);
                    }
                } else if (position == 1) {
                    showGiftSendTips(4, false);
                }
            }
        });

        // Only the first page is initialised eagerly; the others wait for onPageSelected.
        BaseGiftTabFragment fragment = giftFragments.get(0);
        if (!fragment.isHasLoaded()) {
            fragment.init();
        }
    }

    private GradeExpView gradeExpView;
    private BlackGoldExpView blackGoldExpView;
    private FansGroupExpView fansGroupExpView;
    /**
     * Tab type for each page index, parallel to giftFragments and titles.
     */
    private List<Integer> tabTypeList = new ArrayList<>();
    /**
     * Type of the current tab, kept in step with currentPosition by updateTabType and dismiss.
     */
    private int mCurTabType = 0;
    /**
     * Set when the black-gold tab is built; the black-gold entry needs this flag as well as tab
     * type 2.
     */
    private boolean hasBlackGoldGift = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GradeCurrencyEvent event) {
        // Ignored when the event carries no currency or the grade bar has not been found yet.
        if (event.currency != null && gradeExpView != null) {
            gradeExpView.update(event.currency.consumerLevel, event.currency.userCurrencyAmount,
                    event.currency.userNextAmount, event.currency.userStartAmount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BlackGoldLevelEvent event) {
        // Ignored until initView has found the black-gold bar.
        if (blackGoldExpView != null && event != null) {
            blackGoldExpView.update(event.iconUrl, event.start, event.end);
        }
    }

    /**
     * 礼物引导消息
     *
     * @param event 接受GiftGuideEvent事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftGuideEvent event) {
        // Goes through every check in showJbGiftGuide, so the guide still appears at most once.
        showJbGiftGuide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftSpeakerEvent event) {
        // Position -1 or a missing gift hides the card. Otherwise the card is drawn with the
        // event's data, and both click listeners are replaced so they capture this event's bean
        // and gift.
        if (rl_gift_speaker == null) {
            return;
        }
        if (event.getPosition() == -1 || event.getGift() == null) {
            rl_gift_speaker.setVisibility(View.GONE);
            return;
        }

        rl_gift_speaker.setVisibility(View.VISIBLE);

        GiftBoxInfoBean giftSpeakerUserBean = event.getGiftSpeakerUserBean();
        Gift gift = event.getGift();

        refershGiftSpeaker(event.getPosition(), giftSpeakerUserBean, gift);

        viewGiftSpeaker.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Opens the week-star page; the panel's target user is added as anchor id only when
            // the event carries speaker info.
            bundle.putString("webview_url", WebUtils.getDomain() + "weekgifts/index.html?type=2");
            bundle.putString("webview_title", WebUtils.getDefaultTitle(WebUtils.WebType.WEEK_STAR));
            if (event.getGiftSpeakerUserBean() != null) {
                bundle.putString("url_anchor_id", "" + getSendToUserId());
            }
            UqBrowserActivity.startActivity(getContext(), bundle);
            ReportUtils.createBuild()
                    .page("/page/live")
                    .event("gift_spokesman_click")
                    .report();
        });

        // The gift-box dialog opens only with a non-empty explainUrl, a click that is not a fast
        // double click, and a gift; commitAllowingStateLoss lets the transaction go ahead even
        // after the activity has saved its state.
        ivGiftBox.setOnClickListener(v -> {
            if (giftSpeakerUserBean == null || TextUtils.isEmpty(giftSpeakerUserBean.explainUrl)) {
                return;
            }
            if (ViewUtils.isFastDoubleClick()) {
                return;
            }

            if (gift == null) {
                return;
            }
            GiftReportUtils.giftADCardClick(gift.giftSn);

            if (getContext() instanceof FragmentActivity) {
                GiftBoxDialog giftDialog = GiftBoxDialog.newInstance(giftSpeakerUserBean.explainUrl, gift.giftSn);
                ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction().add(giftDialog, "GiftBoxDialog").commitAllowingStateLoss();
            }
        });
    }

    private void refershGiftSpeaker(int position, GiftBoxInfoBean giftSpeakerUserBean, Gift currentGift) {
        // Ad gifts (hasExt and not a week gift) show the ad image in ivGiftBox and keep the
        // speaker view invisible; other gifts show an avatar and nickname. Info is cached in
        // giftMap only when the giftSn is non-empty and the info is usable: a non-empty adUrl for
        // an ad gift, a non-null bean for a normal one.
        if (currentGift == null) {
            return;
        }
        if (currentGift.hasExt && !currentGift.isWeekGift) {
            //广告礼物
            viewGiftSpeaker.setVisibility(View.INVISIBLE);
            //加载广告礼物动作
            if (giftSpeakerUserBean != null && !TextUtils.isEmpty(giftSpeakerUserBean.adUrl)) {
                if (!TextUtils.isEmpty(currentGift.giftSn)) {
                    giftMap.put(currentGift.giftSn, giftSpeakerUserBean);
                }
                ivGiftBox.setVisibility(View.VISIBLE);
                ivGiftBox.setImage(giftSpeakerUserBean.adUrl);     //设置URL
                GiftReportUtils.giftADCardShow(currentGift.giftSn);
            }
            // On the ad path the text is always set and the box always animated, even when no ad
            // image was loaded.
            tvNickname.setText(giftSpeakerUserBean == null ? "" : giftSpeakerUserBean.bottomText);
            tvNickname.setSelected(true);
            tvNickname.setFocusable(true);
            doAnimator(position, ivGiftBox);
        } else {
            //普通礼物
            viewGiftSpeaker.setVisibility(View.VISIBLE);
            ivGiftBox.setVisibility(View.INVISIBLE);
            // The exposure report is sent for every normal gift, even when the bean is null and
            // the card is left unfilled.
            ReportUtils.createBuild().page("/page/live").event("gift_spokesman_show").report();
            if (giftSpeakerUserBean != null) {
                if (!TextUtils.isEmpty(currentGift.giftSn)) {
                    giftMap.put(currentGift.giftSn, giftSpeakerUserBean);
                }
                ImageLoader.with(getContext()).load(giftSpeakerUserBean.avatar).into(ivAvatar);
                tvNickname.setText(giftSpeakerUserBean.nickname);
                tvNickname.setSelected(true);
                tvNickname.setFocusable(true);
                doAnimator(position, viewGiftSpeaker);
            }
        }
    }


    /**
     * Stops the previous animation first, removing its listeners before end() so none of them
     * fire. The target then scales and fades from 0 to 1 while sliding from its slot offset back
     * to its resting place, over 700 ms.
     */
    private void doAnimator(int position, View viewGiftSpeaker) {
        if (viewGiftSpeaker == null)
            return;
        if (lastAnimationSet != null) {
            lastAnimationSet.removeAllListeners();
            lastAnimationSet.end();
            lastAnimationSet.cancel();
        }
        ObjectAnimator animator_scale_x = ObjectAnimator.ofFloat(viewGiftSpeaker, "scaleX", 0f, 1f);
        ObjectAnimator animator_scale_y = ObjectAnimator.ofFloat(viewGiftSpeaker, "scaleY", 0f, 1f);
        ObjectAnimator animator_alpha = ObjectAnimator.ofFloat(viewGiftSpeaker, "alpha", 0f, 1f);

        ObjectAnimator animator_tran_x = ObjectAnimator.ofFloat(viewGiftSpeaker, "translationX", getGiftSpeakerXBy(position), 0);
        ObjectAnimator animator_tran_y = ObjectAnimator.ofFloat(viewGiftSpeaker, "translationY", getGiftSpeakerYBy(position), 0);
        lastAnimationSet = new AnimatorSet();
        lastAnimationSet.setDuration(700);

        lastAnimationSet.play(animator_scale_x).with(animator_scale_y).with(animator_alpha).with(animator_tran_x).with(animator_tran_y);
        lastAnimationSet.start();
    }

    private int getGiftSpeakerXBy(int position) {
        // Horizontal start offset. Slots run four per row, so position % 4 picks the column and
        // the card starts (3 - column) * 88 dp to the left; for example, position 5 is column 1,
        // giving -176 dp.
        return -ScreenUtils.dip2px(((3 - (position % 4)) * 88));
    }

    private int getGiftSpeakerYBy(int position) {
        // Vertical start offset: 160 dp for positions 0 to 3 and 248 dp for any higher position;
        // for example, position 5 gives 160 + 88 = 248 dp.
        return ScreenUtils.dip2px(160 + ((position > 3 ? 1 : 0) * 88));
    }

    /**
     * 显示礼物引导
     */
    private void showJbGiftGuide() {
        //已展示过
        if (SPUtils.getSharedBooleanData("sp_gift_guide")) {
            return;
        }
        //未登录
        if (!QuAccountManager.getInstance().isLogin()) {
            return;
        }
        //不在礼物tab
        if (currentPosition != 0) {
            return;
        }
        //金币少于指定金额
        if (QuAccountManager.getInstance().getJbBalance() < 200L) {
            // Requires a JB balance of at least 200.
            return;
        }
        //不在指定礼物列表中
        if (!GiftHelper.isGiftXingxingxing()) {
            return;
        }

        ViewUtils.setVisible(rlGuideGift, true);
        // The flag is written as soon as the guide is shown, so once it has appeared the first
        // check returns on every later call.
        SPUtils.setSharedBooleanData("sp_gift_guide", true);
    }

    private int mCurTabIdx;

    /**
     * 手动关闭
     */
    public void dismissByUser() {
        // Runs the normal dismiss, then two steps that plain dismiss skips: a luxury image-dialog
        // check when the recharge type is 8, and hiding the graffiti.
        dismiss();
        if (ConsumeConfigManager.getInstance().getRechargeType() == 8) {
            LuxuryStatusManager.getInstance().checkShowImgDialog();
        }

        GraffitiHelper.INSTANCE.hideGraffiti();
    }

    @Override
    public void show() {
        // Reads the status from the FirstPayViewModel of ApplicationUtils.getTaskTop(), which can
        // differ from this view's context. The recharge-button exposure is reported only when that
        // status is non-null and non-zero and LuxuryStatusManager reports luxury; a null status
        // returns straight after the panel is made visible.
        setVisibility(View.VISIBLE);
        Activity topActivity = ApplicationUtils.getTaskTop();
        if (topActivity instanceof FragmentActivity) {
            FirstPayViewModel mFirstPayViewModel = ViewModelProviders.of((FragmentActivity) topActivity).get(FirstPayViewModel.class);
            Integer value = mFirstPayViewModel.getStatusCode().getValue();
            if (value == null) {
                return;
            }
            boolean hasLuxury = LuxuryStatusManager.getInstance().hasLuxury();
            if (value != 0 && hasLuxury) {
                ReportUtils.createBuild()
                        .page("/page/live")
                        .event("recharge_button_show")
                        .report();
            }
        }
    }

    /**
     * Passed to the black-gold, noble and fans-group fragments in initField and read for the
     * anchor id and room id in the entry click, so it should be set before create.
     */
    private RoomItem roomItem;

    /**
     * 设置房间信息
     *
     * @param roomItem 获取房间信息
     */
    public void setAnchorData(RoomItem roomItem) {
        this.roomItem = roomItem;
    }


    public void setOnGiftPanelShowListener(OnGiftPanelShowListener l) {
        this.onGiftPanelShowListener = l;
    }

    /**
     * The lottery and gold tip views are inflated from ViewStubs the first time they are shown;
     * luckyPackageGuideTips is found in initView.
     */
    private View goldGiftGuideSendTipsView;
    private View luckyPackageGuideTips;
    private View luckyLotteryGiftGuideSendTipsView;

    /**
     * @param type -
     *             0 默认，全部消失
     *             1 幸运锦囊
     *             2 转盘中奖提示
     *             3 金币送礼提示
     *             4 完成送礼提示
     */
    public void showGiftSendTips(int type, boolean show) {
        if (!show) {
            // Every hide first publishes tips type 0 to the lottery view model, then hides the
            // view for the given type and cancels its timer. Types 2 and 4 share one view, so
            // hiding either one removes both.
            updateGiftPanelTipsType(0);
            switch (type) {
                case 1:
                    ViewUtils.setGone(luckyPackageGuideTips);
                    cancelTimer(bottomCountdownTimer);
                    break;
                case 2:
                case 4:
                    ViewUtils.setGone(luckyLotteryGiftGuideSendTipsView);
                    cancelTimer(bottomCountdownTimer);
                    break;
                case 3:
                    ViewUtils.setGone(goldGiftGuideSendTipsView);
                    cancelTimer(topCountdownTimer);
                    break;
                default:
                    ViewUtils.setGone(luckyPackageGuideTips);
                    ViewUtils.setGone(luckyLotteryGiftGuideSendTipsView);
                    ViewUtils.setGone(goldGiftGuideSendTipsView);
                    cancelTimer(topCountdownTimer);
                    cancelTimer(bottomCountdownTimer);
                    break;
            }
        } else {
            if (type == 0) {
                // Type 0 hides all three views but leaves both timers running.
                updateGiftPanelTipsType(0);
                ViewUtils.setGone(luckyPackageGuideTips);
                ViewUtils.setGone(luckyLotteryGiftGuideSendTipsView);
                ViewUtils.setGone(goldGiftGuideSendTipsView);
            } else if (type == 1) {
                if (luckyPackageGuideTips != null) {
                    // The lucky-package tip shows once, tracked by this SP flag, which is set on
                    // first display; after that the tip is kept hidden and type 0 is published.
                    boolean isShow = SPUtils.getSharedBooleanData("sp_lucky_package_gift_guide_tips_show", false);
                    if (isShow) {
                        luckyPackageGuideTips.setVisibility(View.GONE);
                        updateGiftPanelTipsType(0);
                    } else {
                        luckyPackageGuideTips.setVisibility(View.VISIBLE);
                        reportTipsShow(1);
                        updateGiftPanelTipsType(1);
                        SPUtils.setSharedBooleanData("sp_lucky_package_gift_guide_tips_show", true);
                        cancelTimer(bottomCountdownTimer);
                        bottomCountdownTimer = RxTimer.timer(8000, () -> showGiftSendTips(1, false));
                    }
                }
            } else if (type == 2) {
                // Types 2, 3 and 4 are gated by SPDataHelper slots 0, 1 and 2, and each marks its
                // slot right after showing, so SPDataHelper decides whether the tip may appear
                // again.
                if (!SPDataHelper.shouldShowGiftPanelGuideTips(0)) {
                    return;
                }
                //礼物面板信息只需要显示一次
                if (luckyLotteryGiftGuideSendTipsView == null) {
                    ViewStub giftGuideSendTipsViewStub = findViewById(R.id.luckyLotteryGiftGuideSendTipsViewStub);
                    if (giftGuideSendTipsViewStub != null) {
                        luckyLotteryGiftGuideSendTipsView = giftGuideSendTipsViewStub.inflate();
                    }
                }

                TextView giftGuideSendTipsTextView = luckyLotteryGiftGuideSendTipsView.findViewById(R.id.giftGuideSendTipsTextView);
                String luckyLotteryGiftGuideSendTips = LotteryConfigManager.getInstance().getLuckyLotteryGiftGuideSendTips();
                // Text from LotteryConfigManager takes priority; the literal is used only when
                // that text is empty.
                giftGuideSendTipsTextView.setText(TextUtils.isEmpty(luckyLotteryGiftGuideSendTips) ? "点击送礼，大幅提升转盘中奖率!" : luckyLotteryGiftGuideSendTips);
                ViewUtils.setVisible(luckyLotteryGiftGuideSendTipsView);
                SPDataHelper.showGiftPanelGuideTips(0);
                reportTipsShow(2);
                updateGiftPanelTipsType(2);
                cancelTimer(bottomCountdownTimer);
                // After the 8000 delay the same type is hidden, which also publishes tips type 0.
                bottomCountdownTimer = RxTimer.timer(8000, () -> showGiftSendTips(2, false));

            } else if (type == 3) {
                if (!SPDataHelper.shouldShowGiftPanelGuideTips(1)) {
                    return;
                }
                if (goldGiftGuideSendTipsView == null) {
                    ViewStub giftGuideSendTipsViewStub = findViewById(R.id.goldGiftGuideSendTipsViewStub);
                    if (giftGuideSendTipsViewStub != null) {
                        goldGiftGuideSendTipsView = giftGuideSendTipsViewStub.inflate();
                    }
                }
                TextView giftGuideSendTipsTextView = goldGiftGuideSendTipsView.findViewById(R.id.giftGuideSendTipsTextView);
                String goldGiftGuideSendTips = LotteryConfigManager.getInstance().getGoldGiftGuideSendTips();
                giftGuideSendTipsTextView.setText(TextUtils.isEmpty(goldGiftGuideSendTips) ? "点击用金币送礼" : goldGiftGuideSendTips);
                ViewUtils.setVisible(goldGiftGuideSendTipsView);
                // The gold tip takes the place of the lottery tip on screen.
                ViewUtils.setGone(luckyLotteryGiftGuideSendTipsView);
                SPDataHelper.showGiftPanelGuideTips(1);
                reportTipsShow(3);
                updateGiftPanelTipsType(3);
                cancelTimer(topCountdownTimer);
                // Uses the top timer, so it leaves any pending bottom-tip hide in place.
                topCountdownTimer = RxTimer.timer(8000, () -> showGiftSendTips(3, false));
            } else if (type == 4) {
                if (!SPDataHelper.shouldShowGiftPanelGuideTips(2)) {
                    return;
                }
                //礼物面板信息只需要显示一次
                if (luckyLotteryGiftGuideSendTipsView == null) {
                    ViewStub giftGuideSendTipsViewStub = findViewById(R.id.luckyLotteryGiftGuideSendTipsViewStub);
                    if (giftGuideSendTipsViewStub != null) {
                        luckyLotteryGiftGuideSendTipsView = giftGuideSendTipsViewStub.inflate();
                    }
                }

                TextView giftGuideSendTipsTextView = luckyLotteryGiftGuideSendTipsView.findViewById(R.id.giftGuideSendTipsTextView);
                // Reuses the lottery tip view from type 2 and only changes its text to the
                // completion message.
                String luckyLotteryGiftGuideSendTips = LotteryConfigManager.getInstance().getGoldGiftGuideCompleteTips();
                giftGuideSendTipsTextView.setText(TextUtils.isEmpty(luckyLotteryGiftGuideSendTips) ? "点击完成送礼" : luckyLotteryGiftGuideSendTips);
                ViewUtils.setVisible(luckyLotteryGiftGuideSendTipsView);
                SPDataHelper.showGiftPanelGuideTips(2);
                reportTipsShow(4);
                updateGiftPanelTipsType(4);
                cancelTimer(bottomCountdownTimer);
                bottomCountdownTimer = RxTimer.timer(8000, () -> showGiftSendTips(4, false));

            }
        }
    }

    /**
     * postValue hands the value to the main thread; with no lottery view model, nothing is
     * published.
     */
    private void updateGiftPanelTipsType(int type) {
        if (mLotteryViewModel != null) {
            mLotteryViewModel.getGiftPanelTipsType().postValue(type);
        }
    }

    private void cancelTimer(RxTimer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Lets other components call showGiftSendTips with any type and show flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftPanelTipsEvent event) {
        showGiftSendTips(event.type, event.show);
    }

    /**
     * When the lucky lottery gift animation ends, the gold-coin tip (type 3) is offered, still
     * subject to its SP gate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LuckyLotteryGiftAnimEndEvent event) {
        showGiftSendTips(3, true);
    }

    private void reportTipsShow(int tipsType) {
        ReportUtils.createBuild().page("/page/live")
                .event("Turntable5_Gift_panel_tips_show")
                .action("show")
                .appendExtendInfo("type", String.valueOf(tipsType))
                .report();
    }

    /**
     * Exactly one of the three experience bars ends up visible: black-gold for type 2, fans-group
     * for type 4, grade for every other type. Needs the views found in initView.
     */
    private void tryToShowExpViewByTabId() {
        if (mCurTabType == 2) {
            gradeExpView.setVisibility(View.GONE);
            blackGoldExpView.setVisibility(View.VISIBLE);
            fansGroupExpView.setVisibility(View.GONE);
        } else if (mCurTabType == 4) {
            gradeExpView.setVisibility(View.GONE);
            blackGoldExpView.setVisibility(View.GONE);
            fansGroupExpView.setVisibility(View.VISIBLE);
        } else {
            gradeExpView.setVisibility(View.VISIBLE);
            blackGoldExpView.setVisibility(View.GONE);
            fansGroupExpView.setVisibility(View.GONE);
        }
    }

    /**
     * Out-of-range positions map to type 0, while the position itself is still stored and posted
     * on BusUtils under BUS_TAG_GIFT_TAB_CHANGE.
     */
    private void updateTabType(int currentPosition) {
        this.currentPosition = currentPosition;
        if (currentPosition >= 0 && currentPosition < tabTypeList.size()) {
            mCurTabType = tabTypeList.get(currentPosition);
        } else {
            mCurTabType = 0;
        }

        BusUtils.post("BUS_TAG_GIFT_TAB_CHANGE", currentPosition);
    }

    /**
     * Called from onShow and dismiss; show() does not call it.
     */
    public interface OnGiftPanelShowListener {
        void onGiftPanelShow();

        void onGiftPanelDismiss();
    }

}
