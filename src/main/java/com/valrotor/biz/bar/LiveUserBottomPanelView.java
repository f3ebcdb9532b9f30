/*
 * Builds the viewer's bottom bar in a live room. It inflates a layout holding a gift banner, a
 * lottery banner, a quick-gift button, a badge and a module row. Gift-banner pages and the badge
 * follow the status LiveData of the activity-scoped FirstPayViewModel: status 0 keeps one
 * entry-icon page, and any other non-null status requests luxury status and may add a rotating
 * second page. setRoomExtInfo drives the room-dependent parts: it rebuilds the module row (angel
 * and task entrances) and decides lottery visibility. setUserBottomClickListener attaches click
 * and page listeners to the two banners found in init.
 */
package com.valrotor.biz.bar;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.RoomExtInfo;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.event.LuckyBagEvent;
import com.minoto.biz.base.event.PipSendGiftEvent;
import com.minoto.biz.base.event.UnreceiveLuckyPackageEvent;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.web.QUrlUtils;
import com.minoto.biz.base.web.QWebUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.biz.base.web.dialog.QuWebDialog;
import com.minoto.biz.wallet.ConsumeConfigManager;
import com.minoto.biz.wallet.LuxuryStatusManager;
import com.minoto.biz.wallet.bean.LuxuryStatusBean;
import com.minoto.biz.wallet.pip.PipConfigManager;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.live.api.component.IComponentApi;
import com.minoto.live.api.task.ITaskApi;
import com.minoto.live.api.task.TaskPopupListener;
import com.uq.uilib.popup.UPopup;
import com.uq.uilib.popup.core.SimplePopupListener;
import com.valrotor.biz.aggregation.AggregationView;
import com.valrotor.biz.angel.AngelKt;
import com.valrotor.biz.boss.v2.DragonWidget;
import com.valrotor.biz.firstpay.FirstPayViewModel;
import com.valrotor.biz.firstpay.PipReportUtils;
import com.valrotor.biz.im.msg.AngelCallStartEvent;
import com.valrotor.biz.newlottery.config.LotteryManager;
import com.valrotor.biz.treasurebox.config.TreasureBoxReportHelper;
import com.valrotor.live.R;
import com.valrotor.live.app.LiveApp;
import com.valrotor.live.databinding.BizLiveLayoutAngelEntranceViewBinding;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveUserBottomPanelView extends LinearLayout {

    /**
     * Emits ON_CREATE on attach and ON_DESTROY on detach; as a BehaviorSubject it replays the
     * latest event to any later subscriber.
     */
    private final BehaviorSubject<Lifecycle.Event> lifecycleSubject = BehaviorSubject.create();

    private ConvenientBanner<String> giftView;
    private AggregationView aggregationView;
    private View viewGiftBadge;
    private ConvenientBanner<String> lotteryView;
    private FirstPayViewModel firstPayViewModel;
    private View viewQuickGift;
    private NetworkImageView ivQuickGift;
    public DragonWidget giftBossIcon;

    /**
     * Holds the most recently created angel web dialog, so a new show can dismiss the previous one
     * and hideAngelDialog can close it.
     */
    private QuWebDialog angelDialog;
    private BizLiveLayoutAngelEntranceViewBinding mAngelEntranceBinding;
    /**
     * Stays null until setRoomExtInfo; while null there is no angel entrance, the lottery banner
     * is hidden and refreshGift is not blocked.
     */
    private RoomExtInfo mRoomExtInfo;

    public LiveUserBottomPanelView(Context context) {
        super(context);
        init(context, null);
    }

    public LiveUserBottomPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LiveUserBottomPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public LiveUserBottomPanelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Order matters here: viewQuickGift and ivQuickGift must be found before refreshGift runs, and
     * giftView must be found before the status observer or initGiftIcon can touch it.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.biz_live_view_live_user_bottom_panel, this);
        // The aggregation entry is inflated from its stub only when the switch is on; otherwise
        // aggregationView stays null.
        if (LiveConfig.isAggregationOn) {
            ViewStub viewStub = findViewById(R.id.vsAggregationEntryView);
            if (viewStub != null) {
                aggregationView = (AggregationView) viewStub.inflate();
            }
        }
        lotteryView = findViewById(R.id.view_live_user_bottom_panel_lottery);

        viewQuickGift = findViewById(R.id.viewQuickGift);
        ivQuickGift = findViewById(R.id.ivQuickGift);
        giftBossIcon = findViewById(R.id.bigGiftBossBottomBar);
        viewQuickGift.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PipReportUtils.sendGiftFastClick("1");
                EventBus.getDefault().post(new PipSendGiftEvent());
            }
        });
        // Logged-out users get the quick-gift check immediately; the observers below also rerun
        // refreshGift whenever the first-payment flag or exclusive-gift count changes.
        if (!QuAccountManager.getInstance().isLogin()) {
            refreshGift();
        }
        giftView = findViewById(R.id.view_live_user_bottom_panel_gift);
        viewGiftBadge = findViewById(R.id.view_gift_badge);

        // The context must be a FragmentActivity; any other context throws ClassCastException
        // here.
        FragmentActivity activity = (FragmentActivity) context;

        firstPayViewModel = ViewModelProviders.of(activity).get(FirstPayViewModel.class);
        if (firstPayViewModel != null) {
            firstPayViewModel.getStatusCode().observe(activity, new Observer<Integer>() {
                @Override
                public void onChanged(Integer status) {
                    // A null status is ignored, so the badge and banner keep their current state.
                    if (status == null) {
                        return;
                    }
                    // Status 0 shows the badge, reports the plain gift button and clears the
                    // stored luxury bean; any other value hides the badge and requests luxury
                    // status, which may add a second banner page.
                    if (status == 0) {
                        showGiftBadge();
                    } else {
                        hideGiftBadge();
                    }
                    if (status != 0) {
                        checkShowLuxuryGift();
                    } else {
                        reportGiftButtonShow("0");
                        LuxuryStatusManager.getInstance().setLuxuryStatusBean(null);
                    }
                }
            });
            firstPayViewModel.getFirstPaymentFlag().observe(activity, isFirst -> refreshGift());
            firstPayViewModel.getUserExcluSiveGiftNum().observe(activity, number -> refreshGift());
        }

        List<String> giftViewAdvertUrlList = new ArrayList<>();
        // The lottery banner always gets exactly one page; "def" is used when no entry icon is
        // configured, the same fallback that initGiftIcon uses.
        if (TextUtils.isEmpty(LotteryManager.getInstance().getEntryIcon())) {
            giftViewAdvertUrlList.add("def");
        } else {
            giftViewAdvertUrlList.add(LotteryManager.getInstance().getEntryIcon());
        }

        // Looping is off because there is only one page.
        lotteryView.setPages(() -> new EntryIconHolder(1), giftViewAdvertUrlList).setCanLoop(false);

        initGiftIcon();
    }

    private void hideQuickGiftEntry() {
        viewQuickGift.setVisibility(GONE);
    }

    /**
     * Removes every child of the module row, including the angel and task entrances, so
     * addExtEntry can rebuild it without duplicates.
     */
    public void clearModule() {
        LinearLayout llModule = findViewById(R.id.llModule);
        llModule.removeAllViews();
    }

    /**
     * Called from every setRoomExtInfo. The row is cleared first; the angel entrance is added only
     * when the room has an angel, and it also hides the quick-gift button. The task entrance is
     * added only inside the SDK and when the task module resolves.
     */
    private void addExtEntry(Context context) {
        clearModule();
        if (mRoomExtInfo != null && mRoomExtInfo.hasAngel()) {
            AngelKt.reportShow(1);
            addAngelEntrance(findViewById(R.id.llModule));
            hideQuickGiftEntry();
        }
        ITaskApi taskApi = (ITaskApi) UquCompManager.getModule(ITaskApi.class, IRootApi.class);
        if (LiveConfig.get().isInSdk() && taskApi != null) {
            taskApi.addTaskEntranceView(context, (LinearLayout) findViewById(R.id.llModule));
        }
    }

    /**
     * Inflates the entrance directly into the container. The red-dot badge shows when
     * shouldNotifyAngleEvent allows it. A click hides the badge, records the click against the
     * current angel id and status, and opens the angel dialog with a listener whose callbacks do
     * nothing.
     */
    private void addAngelEntrance(LinearLayout container) {
        mAngelEntranceBinding = BizLiveLayoutAngelEntranceViewBinding.inflate(LayoutInflater.from(getContext()), container, true);
        if (shouldNotifyAngleEvent()) {
            mAngelEntranceBinding.tvBadge.setVisibility(VISIBLE);
        }
        mAngelEntranceBinding.getRoot().setOnClickListener((view) -> {
            AngelKt.reportClick(1);
            mAngelEntranceBinding.tvBadge.setVisibility(GONE);
            if (mRoomExtInfo != null) {
                AngelKt.markUserAngelEntryClick(mRoomExtInfo.callAngelId, mRoomExtInfo.callAngelStatus);
            }
            showAngelDialog(getContext(), new TaskPopupListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onDismiss() {

                }
            });
        });
    }

    /**
     * Returns false without room info; otherwise it asks AngelKt whether the red dot applies to
     * this room's angel id and status.
     */
    private boolean shouldNotifyAngleEvent() {
        if (mRoomExtInfo == null) {
            return false;
        }
        return AngelKt.isUserAngelRedDotVisible(mRoomExtInfo.callAngelId, mRoomExtInfo.callAngelStatus);
    }

    public void hideAngelDialog() {
        if (angelDialog != null) {
            angelDialog.dismiss();
        }
    }

    /**
     * The URL targets angel/index.html with halfScreen=1 and the current roomId. roomId and
     * anchorId stay empty when the component module does not resolve. A dialog that is still
     * showing is dismissed first, and any exception from that dismiss is swallowed. The new dialog
     * is shown as a popup with no shadow and no drag. Its show and dismiss callbacks are forwarded
     * to taskPopupListener, which may be null.
     */
    public void showAngelDialog(Context context, TaskPopupListener taskPopupListener) {
        // Records the load start time in the shared static field before the page is opened.
        UqBrowserActivity.start_load_time = System.currentTimeMillis();
        String roomId = "";
        String anchorId = "";
        IComponentApi componentApi = (IComponentApi) UquCompManager.getModule(IComponentApi.class, ITaskApi.class);
        if (componentApi != null) {
            roomId = componentApi.getCurrentRoomId();
            anchorId = componentApi.getCurrentAnchorId();
        }
        String url = QUrlUtils.builder()
                .setBaseUrl(QWebUtils.getWebUrl("angel/index.html"))
                .appendQuery("halfScreen", "1")
                .appendQuery("roomId", roomId)
                .build();
        if (angelDialog != null && (angelDialog.isShow() || angelDialog.isShowing())) {
            try {
                angelDialog.dismiss();
            } catch (Exception e) {

            }
        }
        angelDialog = new QuWebDialog(context, url, anchorId);
        new UPopup.Builder(context)
                .hasShadowBg(false)
                .enableDrag(false)
                .setListener(new SimplePopupListener() {
                    @Override
                    public void onShow() {
                        super.onShow();
                        QuLogUtils.k("Angel", "直播间天使面板展示");
                        if (taskPopupListener != null) {
                            taskPopupListener.onShow();
                        }
                    }

                    @Override
                    public void onDismiss() {
                        super.onDismiss();
                        if (taskPopupListener != null) {
                            taskPopupListener.onDismiss();
                        }

                    }
                })
                .asCustom(angelDialog)
                .showPopup();
    }

    /**
     * 0 means the gift banner has only the entry icon, 1 means the second page is a lucky bag, and
     * 2 means it is a luxury gift; the click and page listeners read this to pick the reported
     * gift_type.
     */
    private int giftIconType = 0;
    /**
     * URL of the gift banner's first page, set to "def" by initGiftIcon when nothing is
     * configured.
     */
    private String enterGiftIcon = "";

    /**
     * Acts only inside the SDK, and never when the room has an angel. It shows the quick-gift
     * button with a circular image when PipConfigManager has a gift with an image URL. It never
     * hides the button; hideQuickGiftEntry does that.
     */
    private void refreshGift() {
        if (LiveConfig.get().isInSdk()) {
            if (mRoomExtInfo != null && mRoomExtInfo.hasAngel()) {
                return;
            }
            Gift gift = PipConfigManager.getInstance().getGift();
            if (gift != null && !TextUtils.isEmpty(gift.giftImgUrl)) {
                PipReportUtils.sendGiftFastShow();
                viewQuickGift.setVisibility(VISIBLE);
                ivQuickGift.asCircle().setImage(gift.giftImgUrl);
            }
        }
    }

    /**
     * Each level of the start config is null-checked before the room's enter-gift icon is read;
     * the banner starts as a single non-looping page.
     */
    private void initGiftIcon() {
        IAppStartManager startManager = (IAppStartManager) LiveApp.get().getManager(ManagerType.kStartManager);
        if (startManager != null && startManager.getAppStartConfig() != null && startManager.getAppStartConfig().getRoom() != null) {
            enterGiftIcon = startManager.getAppStartConfig().getRoom().getEnterGiftIcon();
        }

        if (TextUtils.isEmpty(enterGiftIcon)) {
            enterGiftIcon = "def";
        }
        List<String> urlList = new ArrayList<>();
        urlList.add(enterGiftIcon);
        giftView.setPages(EntryIconHolder::new, urlList).setCanLoop(false);
    }

    /**
     * Lets UnreceiveLuckyPackageEvent be posted only from the first successful response; every
     * success path clears it, but error() leaves it set.
     */
    private boolean firstRequestLuxuryStatus = true;

    //展示盲盒配置
    private void checkShowLuxuryGift() {
        LuxuryStatusManager.getInstance().requestLuxuryStatus(new RequestCallBack<LuxuryStatusBean>() {
            @Override
            public void success(LuxuryStatusBean luxuryStatusBean) {
                // Without a banner there is nothing to update, but the first-response flag is
                // still cleared.
                if (giftView == null) {
                    firstRequestLuxuryStatus = false;
                    return;
                }
                String giftIconUrl = "";
                if (luxuryStatusBean == null) {
                    firstRequestLuxuryStatus = false;
                    giftIconType = 0;
                } else {
                    boolean hasLuxury = LuxuryStatusManager.getInstance().hasLuxury();
                    boolean hasLuckyBag = LuxuryStatusManager.getInstance().hasLuckyBag();
                    // The lucky bag takes priority: with both flags true the type is 1, with only
                    // luxury it is 2, and with neither it is 0.
                    giftIconType = hasLuckyBag ? 1 : (hasLuxury ? 2 : 0);
                    if (firstRequestLuxuryStatus && luxuryStatusBean.isUnReceive) {
                        EventBus.getDefault().post(new UnreceiveLuckyPackageEvent());
                    }
                    firstRequestLuxuryStatus = false;
                    if (!TextUtils.isEmpty(luxuryStatusBean.activityBanner)) {
                        giftIconUrl = luxuryStatusBean.activityBanner;
                    } else {
                        // Without a banner URL the type falls back to 0, so no empty second page
                        // is added.
                        giftIconType = 0;
                    }
                }

                List<String> urlList = new ArrayList<>();
                // Type 0 gives one static page. Otherwise the pages are [enterGiftIcon,
                // activityBanner], looping and turning every 5000 ms. Both cases report "0"
                // because page 0 is shown first; later pages are reported by onPageSelected.
                if (giftIconType == 0) {//无盲盒礼物
                    urlList.add(enterGiftIcon);
                    giftView.setPages(EntryIconHolder::new, urlList).setCanLoop(false);
                    reportGiftButtonShow("0");
                } else {
                    urlList.add(enterGiftIcon);
                    urlList.add(giftIconUrl);
                    reportGiftButtonShow("0");
                    giftView.setPages(EntryIconHolder::new, urlList).startTurning(5000).setCanLoop(true);
                }
                // Runs after every successful response that reaches this point, including a null
                // bean.
                int rechargeType = ConsumeConfigManager.getInstance().getRechargeType();
                if (rechargeType == 13) {
                    EventBus.getDefault().post(new LuckyBagEvent());
                }
            }

            @Override
            public void error() {
                // On failure the banner falls back to the single entry-icon page.
                if (giftView == null)
                    return;
                List<String> urlList = new ArrayList<>();
                urlList.add(enterGiftIcon);
                giftView.setPages(EntryIconHolder::new, urlList).setCanLoop(false);

                reportGiftButtonShow("0");
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        lifecycleSubject.onNext(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onDetachedFromWindow() {
        lifecycleSubject.onNext(Lifecycle.Event.ON_DESTROY);
        super.onDetachedFromWindow();
    }

    /**
     * Hidden when there is no room info, when isTurntableShow is not 1, or when hitLotteryCity is
     * 1; otherwise visibility follows the LotteryManager switch.
     */
    public void setLotteryShow() {

        if (lotteryView == null) {
            return;
        }
        if (mRoomExtInfo == null || mRoomExtInfo.isTurntableShow != 1 || mRoomExtInfo.hitLotteryCity == 1) {
            lotteryView.setVisibility(GONE);
            return;
        }
        boolean show = LotteryManager.getInstance().isLotteryEntrySwitch();
        int temp = lotteryView.getVisibility();
        lotteryView.setVisibility(show ? VISIBLE : GONE);

        // Reports only on a change from not visible to visible. For example, GONE then show=true
        // reports once, while VISIBLE then show=true reports nothing.
        if (show && temp != View.VISIBLE) {
            TreasureBoxReportHelper.getInstance().reportBoxEntryEvent(true, true);
        }

    }

    /**
     * Both banners forward item clicks and plain clicks to the listener, passing the banner itself
     * as the view; the listener must be non-null by the time a click happens. Gift item position 0
     * reports "0", and any later position reports "1" when giftIconType is 1 and "2" otherwise.
     */
    public void setUserBottomClickListener(View.OnClickListener listener) {
        lotteryView.setOnItemClickListener(position -> listener.onClick(lotteryView));
        lotteryView.setOnClickListener(v -> listener.onClick(lotteryView));
        giftView.setOnItemClickListener(position -> {
            if (position == 0) {
                reportGiftButtonClick("0");
            } else {
                if (giftIconType == 1) {
                    reportGiftButtonClick("1");
                } else {
                    reportGiftButtonClick("2");
                }
            }
            listener.onClick(giftView);
        });
        giftView.setOnClickListener(v -> listener.onClick(giftView));
        giftView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Uses the same position-to-gift_type mapping as the item clicks, so each rotation
            // reports the page that came into view.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    reportGiftButtonShow("0");
                } else {
                    if (giftIconType == 1) {
                        reportGiftButtonShow("1");
                    } else {
                        reportGiftButtonShow("2");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public View getViewGiftBadge() {
        return viewGiftBadge;
    }

    public ConvenientBanner<String> getGiftView() {
        return giftView;
    }

    public View getLotteryView() {
        return lotteryView;
    }

    public void showGiftBadge() {
        ViewUtils.setVisible(viewGiftBadge, true);
    }

    public void hideGiftBadge() {
        ViewUtils.setGone(viewGiftBadge, true);
    }

    private void reportGiftButtonShow(String giftType) {
        ReportUtils.createBuild().page("/page/live").event("gift_button_show").action("show")
                .appendExtendInfo("gift_type", giftType)
                .report();
    }

    private void reportGiftButtonClick(String giftType) {
        ReportUtils.createBuild().page("/page/live").event("gift_button_click").action("click")
                .appendExtendInfo("gift_type", giftType)
                .report();
    }

    /**
     * The field is stored before the two calls because both read it; passing null clears the
     * module row and hides the lottery banner.
     */
    public void setRoomExtInfo(RoomExtInfo roomExtInfo) {
        this.mRoomExtInfo = roomExtInfo;
        addExtEntry(getContext());
        setLotteryShow();
    }

    /**
     * Only ever shows the badge, never hides it. It is ignored when the event has no angel id or
     * no angel entrance has been inflated, and the check uses status 2 instead of the room's
     * stored status.
     */
    public void notifyAngelEntryUpdate(AngelCallStartEvent event) {
        if (event.getAngleId() == null) {
            return;
        }
        if (mAngelEntranceBinding != null && AngelKt.isUserAngelRedDotVisible(event.getAngleId(), 2)) {
            mAngelEntranceBinding.tvBadge.setVisibility(VISIBLE);
        }
    }
}
