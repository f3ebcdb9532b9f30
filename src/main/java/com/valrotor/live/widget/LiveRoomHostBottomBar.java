/*
 * Bottom control bar for the host's live-room screen: it fills a ViewStub with the anchor bottom
 * panel and routes that panel's clicks, and the clicks of the pop-up operations panel, to sharing,
 * chat input, PK, red packet, beauty, angel, host-call and connection flows. It implements
 * HostRtcContract.View, so the HostRtcPresenter it creates calls back into it, and most of those
 * callbacks are forwarded to the IAppBridgeInterface from SpiUtils. The owner supplies state
 * through setParentView (the activity Handler used by several clicks), setHostData and
 * setRoomData. Attaching to and detaching from the window subscribes and unsubscribes both the
 * presenter and EventBus, and destory dismisses the dialogs the bar opened.
 */
package com.valrotor.live.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.minoto.api.chat.IChatApi;
import com.minoto.api.redpacket.IRedPacketApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.AnchorData;
import com.minoto.biz.base.bean.BigUserEquityBean;
import com.minoto.biz.base.bean.RoomData;
import com.minoto.biz.base.bean.RoomDataBean;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.RtcConnectType;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.event.AnchorTaskMsgUpdateCardEvent;
import com.minoto.biz.base.event.ExitRoomInBattleEvent;
import com.minoto.biz.base.event.HostTaskCardUseDialogShowEvent;
import com.minoto.biz.base.event.LotteryOpenEvent;
import com.minoto.biz.base.event.ShowInputEvent;
import com.minoto.biz.base.event.UpdateHostCallNumEvent;
import com.minoto.biz.base.interfaces.IAppBridgeInterface;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.SpiUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.base.web.QUrlUtils;
import com.minoto.biz.base.web.QWebUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.biz.base.web.dialog.QuWebDialog;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.minoto.lib.ui.utils.ButtonUtils;
import com.minoto.live.api.component.IComponentApi;
import com.minoto.live.api.task.ITaskApi;
import com.minoto.live.api.task.TaskPopupListener;
import com.uq.uilib.popup.UPopup;
import com.uq.uilib.popup.core.SimplePopupListener;
import com.uq.uilib.popup.impl.BasePopupView;
import com.valrotor.biz.bar.AnchorOpPanelDialog;
import com.valrotor.biz.bar.anchor.LiveAnchorBottomPanelView;
import com.valrotor.biz.battle.widget.dialog.BottomDialogContain;
import com.valrotor.biz.business.real_time_connection.host.HostRtcContract;
import com.valrotor.biz.business.real_time_connection.host.HostRtcPresenter;
import com.valrotor.biz.business.real_time_connection.widget.RtcConnectingView;
import com.valrotor.biz.chat.fragment.ChatInputDialogFragment;
import com.valrotor.biz.chat.interf.OnChatInputListener;
import com.valrotor.biz.chat.util.ChatUtils;
import com.valrotor.biz.chat.widget.ChatInputView;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.lottery.LotteryConfigManager;
import com.valrotor.biz.utils.ShareUtils;
import com.valrotor.live.activity.QnHostLiveActivity;
import com.valrotor.live.app.R;
import com.valrotor.live.dialog.prettify.PrettifyPopup;
import com.valrotor.live.guide.NewFeatureGuideHelper;
import com.valrotor.live.vip.HostCallDialog;
import com.valrotor.biz_basemodule.utils.HandlerWhats;

import java.lang.ref.WeakReference;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveRoomHostBottomBar extends RelativeLayout implements HostRtcContract.View {
    /**
     * Tag used to find, show and later dismiss the PK BottomDialogContain, so a second PK click
     * finds the existing fragment and closes it instead of opening another.
     */
    private static final String FRAGMENT_TAG = "contain";
    /**
     * Tag under which showAnchorOpPanel adds the operations panel, letting it recover an instance
     * the FragmentManager already holds.
     */
    private static final String ANCHOR_OP_PANEL_TAG = "AnchorOpPanelDialog";

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Set by setRoomData; only the whisper input sends this item, while ordinary chat input builds
     * its own item from hostRoomData through getRoomItem.
     */
    private RoomItem mData;
    private String roomId; //当前房间roomid
    private int userId; //主播ID(房间用户ID)
    /**
     * Set by setHostData; it gives the room id to chat input and the room and live ids to the PK
     * dialog, and is passed to the operations panel. While it is null, clickPk opens nothing.
     */
    private RoomDataBean hostRoomData; //主播信息
    private Random random = new Random();
    /**
     * Single-flight flag for checkOpenCallDialog; set before the request and cleared in both the
     * success and the error callback.
     */
    private boolean loadingApi = false; // 正在请求约TA配置

    //region View
    public ImageView pkIcon;
    private ChatInputView chatInputView;
    private LiveAnchorBottomPanelView anchorBottomPanelView;
    /**
     * Replaced each time showInputDiaolog runs and cleared by hideInputWindow.
     */
    ChatInputDialogFragment chatInputDialogFragment;
    private PopupWindow mInputWindow;
    ///endregion
    ///region Helper
    long mSwitchClickTime;//切换镜像/摄像头防抖时间
    long mClickTime;
    /**
     * Taken from the parent's activity in setParentView; the fans, admin-list and flash clicks
     * send messages through it, and the chat input fragment gets it as its parent handler.
     */
    Handler mHander;
    /**
     * Read from index 0 of the RoomBottomView styleable in initView, 0 when the attribute is
     * absent.
     */
    int type;
    /**
     * Task card count from AnchorTaskMsgUpdateCardEvent; added to the host-call count for the tip
     * badge and handed to the operations panel.
     */
    public int card;
    /**
     * Kept so destory can dismiss the PK dialog opened by clickPk.
     */
    private BottomDialogContain bottomDialogContain;
    /**
     * Current angel web dialog; showAngelDialog dismisses it before building the next one.
     */
    private QuWebDialog taskDialog;
    /**
     * 主播操作dialog
     */
    private AnchorOpPanelDialog anchorOpPanelDialog; //主播操作弹窗
    private BasePopupView mPrettifyPopView;//美颜模块
    private RtcConnectingView mConnectingView;//主播连麦信息
    /**
     * Created in initView; the connection click rebuilds it if it has been cleared.
     */
    private HostRtcPresenter hostRtcPresenter;
    VideoHostContentView parent;//直播间内容容器
    /**
     * Host-call equity; its call count plus card gives the tip badge number.
     */
    private BigUserEquityBean bigUserEquityBean;
    //endregion

    public LiveRoomHostBottomBar(Context context) {
        super(context);
        initView(context, null);
    }

    public LiveRoomHostBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LiveRoomHostBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void initView(Context context, AttributeSet attrs) {
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoomBottomView);
        // Attribute index 0 of RoomBottomView; falls back to 0 when unset or when attrs is null.
        type = typedArray.getInt(0, 0);

        mInflater = LayoutInflater.from(context);
        // The shared layout is inflated into this view first, then its stub is pointed at the
        // anchor layout before being inflated, so the host panel takes the stub's place.
        mInflater.inflate(R.layout.video_bottom_guest_layout, this);

        ViewStub bottomViewStub = (ViewStub) findViewById(com.valrotor.stream.R.id.video_bottom_view_stub);
        bottomViewStub.setLayoutResource(R.layout.layout_live_anchor_bottom);
        anchorBottomPanelView = (LiveAnchorBottomPanelView) bottomViewStub.inflate();
        // Bottom panel clicks go to MyAnchorClickListener, whose field is already set because
        // field initializers run before the constructor body calls initView.
        anchorBottomPanelView.setAnchorBottomClickListener(anchorClickListener);
        // Each constructor calls initView once; the null check keeps a single presenter per bar.
        if (hostRtcPresenter == null) {
            hostRtcPresenter = new HostRtcPresenter(this);
        }
        // Looked up only after the stub is inflated, so the search also covers the views the
        // anchor layout added.
        pkIcon = (ImageView) findViewById(R.id.view_live_anchor_bottom_panel_pk_icon);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribes on every attach, paired with unsubscribe in onDetachedFromWindow; the
        // connecting view gets the presenter again in case it was set while detached.
        if (hostRtcPresenter != null) {
            hostRtcPresenter.subscribe();
            if (mConnectingView != null) {
                mConnectingView.updateHostPresenter(hostRtcPresenter);
            }
        }
        // Paired with unRegister on detach, so the @Subscribe methods below receive events only
        // while the bar is attached.
        EventBusUtils.register(this);
    }

    public void setRoomData(int userId, String roomId, RoomItem data) {
        // A null item leaves userId, roomId and mData all unchanged.
        if (data == null) {
            return;
        }
        this.userId = userId;
        this.roomId = roomId;
        this.mData = data;
    }


    public void updateRelatedConnectingView(RtcConnectingView view) {
        // A null view is ignored; a valid one receives the presenter now and again on each attach.
        if (view != null) {
            mConnectingView = view;
            if (hostRtcPresenter != null) {
                mConnectingView.updateHostPresenter(hostRtcPresenter);
            }
        }
    }

    /**
     * 主播分享
     */
    private void share() {
        // Sharing needs the logged-in user's info and silently does nothing without it.
        UserInfoBean userData = QuAccountManager.getInstance().getUserInfo();
        if (userData == null) {
            return;
        }
        String[] shareDescs = getResources().getStringArray(R.array.live_share_descs);
        // The suffix is added only to a non-empty nickname; an empty nickname yields the plain
        // title "TA".
        String shareTitle = TextUtils.isEmpty(userData.getNickname()) ? "TA" : userData.getNickname() + "的直播间";
        // Prefers anchorImage and falls back to the avatar; a cover whose text ends in "null" is
        // treated as missing below.
        String cover = TextUtils.isEmpty(userData.anchorImage) ? userData.getAvatar() : userData.anchorImage;
        if (cover != null && cover.endsWith("null")) {
            cover = userData.getAvatar();
        }
        // nextInt(length) returns an index from 0 to length - 1, e.g. 0 to 3 for four
        // descriptions; the string array must not be empty, since nextInt(0) throws.
        String shareDesc = shareDescs[random.nextInt(shareDescs.length)];
        // The link carries the logged-in user's id and room id, not the values from setRoomData.
        String shareUrl = WebUtils.getH5Domain() + String.format("banner/share/#/?anchorId=%s&roomId=%s", userData.getUserId(), userData.getRoomId());
        // mContext is cast to Activity, so the bar must be inflated with an Activity context.
        ShareUtils.shareLink((Activity) mContext, shareTitle, shareDesc, cover, shareUrl);
    }

    public void tryResumeInputWindow() {
        // Reopens plain chat input only while ChatUtils.toLoginTag is set.
        if (ChatUtils.toLoginTag) {
            showChatInput();
        }
    }

    public void hideInputWindow() {
        // Dropping the reference after dismiss makes the next show build a fresh fragment.
        if (chatInputDialogFragment != null) {
            chatInputDialogFragment.dismiss();
            chatInputDialogFragment = null;
        }
    }

    public void showInputWindowForExpression() {
        showInputWindowForDelay("", "", false, true);
    }

    public void showInputWindowForChatGuideMore() {
        showInputWindowForDelay("", "", true, false);
    }

    /**
     * Builds a minimal RoomItem whose only filled field is the host's room id; with no host data
     * the room id keeps RoomData's default.
     */
    private RoomItem getRoomItem() {
        RoomItem roomItem = new RoomItem();
        AnchorData anchorData = new AnchorData();
        RoomData roomData = new RoomData();
        if (hostRoomData != null) {
            roomData.roomId = hostRoomData.getRoomId();
        }
        roomItem.anchorData = anchorData;
        roomItem.roomData = roomData;
        return roomItem;
    }

    public void showInputWindowForDelay(String content, String hint, boolean isChatGuideMore, boolean isExpression) {
        // Runs 200 ms later; the check inside the runnable aborts if the Activity has gone by
        // then, not when the call was made.
        postDelayed(() -> {
            if (getContext() instanceof Activity) {
                if (!ActivityUtils.checkActivityExist((Activity) LiveRoomHostBottomBar.this.getContext())) {
                    return;
                }
            }
            // These keys form the bundle handed to ChatInputDialogFragment.newInstance.
            Bundle argBundle = new Bundle();
            RoomItem roomItem = getRoomItem();
            argBundle.putSerializable("key_chat_room_item", roomItem);
            argBundle.putString("key_chat_hint", hint);
            argBundle.putString("key_chat_content", content);
            argBundle.putBoolean("key_chat_isguidemore", isChatGuideMore);
            argBundle.putBoolean("key_chat_isexpression", isExpression);
            showInputDiaolog(argBundle);
        }, 200);
    }

    public void showInputWhisperingsForDelay(String name, String userid) {
        // Same 200 ms delay and Activity check as showInputWindowForDelay, but it sends mData and
        // turns on whisper mode for the given name and user id.
        postDelayed(() -> {
            if (getContext() instanceof Activity) {
                if (!ActivityUtils.checkActivityExist((Activity) LiveRoomHostBottomBar.this.getContext())) {
                    return;
                }
            }
            Bundle argBundle = new Bundle();
            argBundle.putSerializable("key_chat_room_item", mData);
            argBundle.putBoolean("key_chat_iswhisperings", true);
            argBundle.putString("key_chat_name", name);
            argBundle.putString("key_chat_userid", userid);
            showInputDiaolog(argBundle);
        }, 200);
    }

    public void showChatInput() {
        showInputWindowForDelay("", "", false, false);
    }

    public void showChatInputWithHint(String hint) {
        showInputWindowForDelay("", hint, false, false);
    }

    public void showInputWindowWithContent(String content) {
        showInputWindowForDelay(content, "", false, false);
    }

    private void showInputDiaolog(Bundle argBundle) {
        // A new fragment is built on every call and replaces the stored reference; its handler and
        // weak-reference listener are attached before it is shown.
        chatInputDialogFragment = ChatInputDialogFragment.newInstance(argBundle);
        chatInputDialogFragment.setParentHandler(mHander);
        chatInputDialogFragment.setOnChatInputListener(new MyOnChatInputListener(this));
        // Casts mContext to QnHostLiveActivity, so any other context type throws
        // ClassCastException here.
        FragmentManager fragmentManager = ((QnHostLiveActivity) mContext).getSupportFragmentManager();
        if (null != fragmentManager) {
            chatInputDialogFragment.show(fragmentManager, "ChatInputDialogFragment");
        }
    }

    private void reportShareBtnClick() {
        // The report page depends on whether the top activity is QnHostLiveActivity at click time.
        boolean isHost = false;
        Activity activity = ApplicationUtils.getTaskTop();
        if (null != activity && activity instanceof QnHostLiveActivity) {
            isHost = true;
        }
        QuLogUtils.d("Report", "reportShareBtnClick, is in host activity:" + isHost);
        ReportUtils.reportEventDelay(isHost ? "/page/live/broadcast" : "/page/live",
                "room_sharebuttonclick",
                "click");
    }

    private void showFansDialog() {
        // Logged-out users are sent to login; otherwise the message goes through mHander, which
        // setParentView must have set.
        if (!QuAccountManager.getInstance().isLogin()) {
            LoginUiKit.toLogin(getContext());
            return;
        }
        mHander.sendEmptyMessage(HandlerWhats.MESSAGE_FANS_DIALOG);
    }

    private void showAngelView() {
        showAngelDialog(getContext(), new MyTaskPopupListener());
    }

    /**
     * 显示天使模块
     */
    public void showAngelDialog(Context context, TaskPopupListener listener) {
        // Records the open time in UqBrowserActivity's static field before the web page loads.
        UqBrowserActivity.start_load_time = System.currentTimeMillis();
        // Empty ids are sent when the component module is unavailable.
        String roomId = "";
        String anchorId = "";
        IComponentApi componentApi = (IComponentApi) UquCompManager.getModule(IComponentApi.class, ITaskApi.class);
        if (componentApi != null) {
            roomId = componentApi.getCurrentRoomId();
            anchorId = componentApi.getCurrentAnchorId();
        }
        String url = QUrlUtils.builder().setBaseUrl(QWebUtils.getWebUrl("angel/index.html"))
                .appendQuery("halfScreen", "1")
                .appendQuery("roomId", roomId)
                .appendQuery("anchorId", anchorId)
                .build();
        // The previous angel dialog is closed first and any exception from dismiss is swallowed,
        // so this bar shows at most one at a time.
        if (taskDialog != null && (taskDialog.isShow() || taskDialog.isShowing())) {
            try {
                taskDialog.dismiss();
            } catch (Exception e) {
            }
        }
        taskDialog = new QuWebDialog(context, url);

        // No shadow and no drag; show and dismiss are forwarded to the caller's listener only when
        // it is non-null.
        new UPopup.Builder(context)
                .hasShadowBg(false).enableDrag(false)
                .setListener(new SimplePopupListener() {
                    @Override
                    public void onShow() {
                        super.onShow();
                        QuLogUtils.k("Angel", "[Task]直播间天使面板展示");
                        if (listener != null){
                            listener.onShow();
                        }
                    }

                    @Override
                    public void onDismiss() {
                        super.onDismiss();
                        if (listener != null){
                            listener.onDismiss();
                        }
                    }
                })
                .asCustom(taskDialog)
                .showPopup();
    }

    /**
     * 打开私聊列表
     */
    private void openChatList() {
        // The top activity is cast without a type check, so it must be a FragmentActivity here.
        FragmentActivity fragmentActivity = (FragmentActivity) ApplicationUtils.getTaskTop();
        if (!ActivityUtils.checkActivityExist(fragmentActivity)) {
            return;
        }
        IChatApi chatApi = (IChatApi) UquCompManager.getModule(IChatApi.class, IRootApi.class);
        chatApi.openChatList(fragmentActivity, false, true);
    }

    private void clickPk() {
        QuLogUtils.k("[PK] PK 按钮点击");
        // A Boolean true tag on the PK icon makes the click post ExitRoomInBattleEvent(1) instead
        // of opening the PK dialog.
        if (pkIcon.getTag() instanceof Boolean && ((Boolean) pkIcon.getTag())) {
            ExitRoomInBattleEvent event = new ExitRoomInBattleEvent(1);
            EventBusUtils.post(event);
            return;
        }
        ReportUtils.reportEventDelay("/page/live/broadcast",
                "pk_entrance",
                "click");
        // The PK dialog opens only over a live FragmentActivity and only when hostRoomData is set.
        if (ApplicationUtils.getTaskTop() instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) ApplicationUtils.getTaskTop();
            if (!ActivityUtils.checkActivityExist(fragmentActivity)) {
                return;
            }
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            if (null != fragmentManager) {
                Bundle bundle = new Bundle();
                if (hostRoomData != null) {
                    String roomId = hostRoomData.getRoomId();
                    long liveId = hostRoomData.liveId;
                    // Toggles: with no fragment under the tag a new one gets roomId and liveId and
                    // is shown; with one present it is dismissed if added.
                    bottomDialogContain = (BottomDialogContain) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
                    if (bottomDialogContain == null) {
                        bottomDialogContain = BottomDialogContain.newInstance();
                        //传递数据过去
                        bundle.putString("roomId", roomId);
                        bundle.putLong("liveId", liveId);
                        bottomDialogContain.setArguments(bundle);
                        if (bottomDialogContain.isAdded()) {
                            bottomDialogContain.dismissAllowingStateLoss();
                        } else {
                            bottomDialogContain.show(fragmentManager, FRAGMENT_TAG);
                            // Hides the PK red dot once the dialog has been opened.
                            ViewUtils.setGone(findViewById(R.id.pk_view_dot), true);
                        }
                    } else {
                        if (bottomDialogContain.isAdded()) {
                            bottomDialogContain.dismissAllowingStateLoss();
                        }
                    }
                }
            }
        }
    }

    public void notifyRoomData(RoomDataBean data, int connectType, int type) {
        // Room data reaches the presenter only when both are non-null; null data is ignored.
        if (hostRtcPresenter != null && data != null) {
            hostRtcPresenter.onRoomDataReady(data, connectType, type);
        }
    }

    public void showAnchorOpPanel() {
        // The panel opens only inside QnHostLiveActivity.
        if (!(mContext instanceof QnHostLiveActivity)) {
            return;
        }
        FragmentManager fragmentManager = ((QnHostLiveActivity) mContext).getSupportFragmentManager();
        // Prefers the instance the FragmentManager already holds, then the stored field, and only
        // then builds a new panel.
        if (fragmentManager.findFragmentByTag(ANCHOR_OP_PANEL_TAG) != null) {
            anchorOpPanelDialog = (AnchorOpPanelDialog) fragmentManager.findFragmentByTag(ANCHOR_OP_PANEL_TAG);
        }

        if (anchorOpPanelDialog == null) {
            anchorOpPanelDialog = new AnchorOpPanelDialog();
        }
        // Size, gravity, listener, equity, card and host room are set again on every call so the
        // panel shows the bar's current state.
        anchorOpPanelDialog.setSize(AnchorOpPanelDialog.MATCH_PARENT, AnchorOpPanelDialog.WRAP_CONTENT);
        anchorOpPanelDialog.setGravity(AnchorOpPanelDialog.BOTTOM);
        anchorOpPanelDialog.setDimAmout(0f);
        anchorOpPanelDialog.setOpClickListener(anchorOpClickListener);
        anchorOpPanelDialog.setBigUserEquityBean(bigUserEquityBean);
        anchorOpPanelDialog.setCard(card);
        anchorOpPanelDialog.setHostRoom(hostRoomData);
        // Toggles the panel: an added panel is dismissed, otherwise it is added and committed at
        // once, allowing state loss.
        if (anchorOpPanelDialog.isAdded()) {
            anchorOpPanelDialog.dismissAllowingStateLoss();
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(anchorOpPanelDialog, ANCHOR_OP_PANEL_TAG);
            transaction.commitNowAllowingStateLoss();
        }
    }

    private boolean changeMirror() {
        // Refuses within 3000 ms of mSwitchClickTime; e.g. a stored 10000 and a current 12500 give
        // 2500 < 3000, so it returns false.
        if ((System.currentTimeMillis() - mSwitchClickTime) < 3000)
            return false;
        if (!(mContext instanceof QnHostLiveActivity)) {
            return false;
        }
        ((QnHostLiveActivity) mContext).switchMirror();
        return true;
    }

    private boolean changeCamera() {
        // Same 3000 ms rule as changeMirror, then asks the activity to switch cameras.
        if ((System.currentTimeMillis() - mSwitchClickTime) < 3000) {
            return false;
        }
        if (!(mContext instanceof QnHostLiveActivity)) {
            return false;
        }
        ((QnHostLiveActivity) mContext).switchCamera();
        return true;
    }

    private void dismissAnchorOpPanelDialog() {
        // Nulling the field makes the next showAnchorOpPanel look the panel up again or build a
        // new one.
        if (anchorOpPanelDialog != null) {
            anchorOpPanelDialog.dismissAllowingStateLoss();
            anchorOpPanelDialog = null;
        }
    }

    private void dismissPrettifyPopView() {
        // Dismisses only a popup that is showing, but drops the reference either way.
        if (mPrettifyPopView != null) {
            if (mPrettifyPopView.isShow()) {
                mPrettifyPopView.dismiss();
            }
            mPrettifyPopView = null;
        }
    }

    //各个按键点击监听
    private View.OnClickListener anchorOpClickListener = new MyAnchorOpClickListener(this);

    /**
     * Static, holding the bar weakly, so the panel keeping this listener does not keep the bar
     * alive; clicks after the bar is collected are ignored.
     */
    private static class MyAnchorOpClickListener implements View.OnClickListener {
        private WeakReference<LiveRoomHostBottomBar> ref;

        public MyAnchorOpClickListener(LiveRoomHostBottomBar host) {
            ref = new WeakReference<>(host);
        }

        @Override
        public void onClick(View v) {
            LiveRoomHostBottomBar host = ref.get();
            if (null != host) {
                // Most actions close the panel first; mirror, camera, flash and angel leave it
                // open.
                switch (v.getId()) {
                    case R.id.view_live_anchor_op_panel_friend:
                        host.dismissAnchorOpPanelDialog();
                        QuWebDialog.showDialog(host.getContext(), QWebUtils.getWebUrl("active-card/friend.html"),
                                364);
                        break;
                    case R.id.view_live_anchor_op_panel_jifen:
                        host.dismissAnchorOpPanelDialog();
                        QuWebDialog.showDialog(host.getContext(), QWebUtils.getWebUrl("active-card/point.html"),
                                364);
                        break;
                    case R.id.view_live_anchor_op_panel_card:
                        host.dismissAnchorOpPanelDialog();
                        EventBusUtils.post(new HostTaskCardUseDialogShowEvent());
                        break;
                    case R.id.view_live_anchor_op_panel_mirror:
                        host.changeMirror();
                        break;
                    case R.id.view_live_anchor_op_panel_camera:
                        host.changeCamera();
                        break;
                    case R.id.view_live_anchor_op_panel_flash:
                        host.mHander.sendEmptyMessage(HandlerWhats.MSG_CAMERA_FLASH_SWITCH_WHAT);
                        break;
                    case R.id.view_live_anchor_op_panel_private_chat:
                        host.dismissAnchorOpPanelDialog();
                        host.openChatList();
                        break;
                    case R.id.view_live_anchor_op_panel_share:
                        host.dismissAnchorOpPanelDialog();
                        // The click is reported before the share sheet opens.
                        host.reportShareBtnClick();
                        host.share();
                        break;
                    case R.id.view_live_anchor_op_panel_chat:
                        host.dismissAnchorOpPanelDialog();
                        host.showChatInput();
                        break;
                    case R.id.view_live_anchor_op_panel_feature:
                        host.dismissAnchorOpPanelDialog();
                        NewFeatureGuideHelper.Companion.getInstance().showNewFeatureDialog(v.getContext());
                        break;
                    case R.id.view_live_anchor_op_panel_fans_group:
                        host.dismissAnchorOpPanelDialog();
                        ReportUtils.reportEventDelay("/page/live/broadcast",
                                "fans_rightent",
                                "click");
                        host.showFansDialog();
                        break;
                    case R.id.view_live_anchor_op_panel_room_admin:
                        host.dismissAnchorOpPanelDialog();
                        host.mHander.sendEmptyMessage(HandlerWhats.MESSAGE_ADMIN_LIST_REQUEST_MESSAGE);
                        break;
                    case R.id.view_live_anchor_op_panel_angel:
                        host.showAngelView();
                        break;
                    case R.id.view_live_anchor_op_panel_turntable:
                        // With the lottery switch off only a toast is shown and the panel stays
                        // open.
                        if (!LotteryConfigManager.getInstance().isLotterySwitch()) {
                            ToastUtils.showCenterToast("转盘正在升级中，请稍候再试");
                            return;
                        }
                        host.dismissAnchorOpPanelDialog();
                        EventBusUtils.post(new LotteryOpenEvent());
                        host.reportLotteryEntryClick();
                        break;
                    case R.id.view_live_anchor_op_panel_host_call:
                        host.dismissAnchorOpPanelDialog();
                        // Passes the logged-in user's id as anchorId to the host-call page.
                        String url = QUrlUtils.builder().setBaseUrl(QWebUtils.getWebUrl("anchor-call/index.html"))
                                .appendQuery("anchorId", QuAccountManager.getInstance().getUserId()).build();
                        QuWebDialog.showDialog(host.getContext(), url);
                        ReportUtils.createBuild()
                                .event("call_anchorentrance_click")
                                .report();
                        // Marks the host-call red dot as already shown in shared preferences.
                        SPUtils.setSharedBooleanData("SP_HOST_CALL_REDDOT_SHOWED_ANCHOR", true);
                        break;
                    case R.id.view_live_anchor_op_panel_lianmai:
                        host.dismissAnchorOpPanelDialog();
                        //没有presenter时新建一个再处理连麦点击
                        if (host.hostRtcPresenter == null) {
                            host.hostRtcPresenter = new HostRtcPresenter(host);
                        }
                        host.hostRtcPresenter.onWidgetClicked();
                        break;
                    case R.id.view_live_anchor_op_panel_call:
                        host.dismissAnchorOpPanelDialog();
                        host.checkOpenCallDialog();
                        break;
                }
            }
        }
    }

    /**
     * Handles the bottom panel buttons wired in initView, using the same weak-reference pattern.
     */
    private static class MyAnchorClickListener implements View.OnClickListener {
        private WeakReference<LiveRoomHostBottomBar> ref;

        public MyAnchorClickListener(LiveRoomHostBottomBar host) {
            ref = new WeakReference<>(host);
        }

        @Override
        public void onClick(View v) {
            LiveRoomHostBottomBar host = ref.get();
            if (null != host) {
                switch (v.getId()) {
                    case R.id.view_live_chat_list:
                        host.openChatList();
                        break;
                    case R.id.view_live_anchor_bottom_panel_fan:
                        ReportUtils.reportEventDelay("/page/live/broadcast",
                                "fans_rightent",
                                "click");
                        host.showFansDialog();
                        break;
                    case R.id.view_live_anchor_bottom_panel_op:
                        // The parent is null until setParentView runs, so the hot toast is
                        // dismissed only when it exists.
                        if (null != host.parent) {
                            host.parent.dismissHostUpHotToastViewIfNeed();
                        }
                        host.showAnchorOpPanel();
                        break;
                    case R.id.view_live_anchor_bottom_panel_pk:
                        host.clickPk();
                        break;
                    case R.id.view_live_anchor_bottom_panel_redpacket:
                        IRedPacketApi redPacketApi = (IRedPacketApi) UquCompManager.getModule(IRedPacketApi.class, IRootApi.class);
                        redPacketApi.showSendRedPacketDialog(host.getContext());
                        break;
                    case R.id.view_live_anchor_bottom_panel_prettify:
                        // The old beauty popup is closed before a new one opens, and the stored
                        // reference lets detach close it.
                        host.dismissPrettifyPopView();
                        host.mPrettifyPopView = new UPopup.Builder(host.getContext())
                                .hasShadowBg(false)
                                .asCustom(new PrettifyPopup(host.getContext()))
                                .showPopup();
                        break;
                }
            }
        }
    }

    /**
     * Field initializers run after super() and before the constructor body, so this listener
     * exists when initView hands it to the panel.
     */
    private final View.OnClickListener anchorClickListener = new MyAnchorClickListener(this);

    /**
     * Moves the bar above the keyboard while chat input is open and restores it on close.
     */
    private static class MyOnChatInputListener implements OnChatInputListener {
        private WeakReference<LiveRoomHostBottomBar> ref;

        public MyOnChatInputListener(LiveRoomHostBottomBar host) {
            ref = new WeakReference<>(host);
        }

        @Override
        public void onShow(int keyBoardHeight) {
            LiveRoomHostBottomBar host = ref.get();
            if (null == host) {
                return;
            }
            LayoutParams layoutParams = new LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The bottom margin equals the keyboard height, lifting the bar just above it.
            layoutParams.bottomMargin = keyBoardHeight;
            host.setLayoutParams(layoutParams);

            if (null != host.parent) {
                // The offset is keyboard height plus the bar's measured height, e.g. 800 + 150 =
                // 950 px.
                host.parent.setShowHostTopView(View.GONE, keyBoardHeight + host.getMeasuredHeight());
            }
            // INVISIBLE keeps the bar's space in the layout, unlike GONE.
            host.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onDismiss() {
            LiveRoomHostBottomBar host = ref.get();
            if (null == host) {
                return;
            }
            LayoutParams layoutParams = new LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Margin 0 puts the bar back at the bottom, and the top view is restored with offset
            // 0.
            layoutParams.bottomMargin = 0;
            host.setLayoutParams(layoutParams);
            if (null != host.parent) {
                host.parent.setShowHostTopView(VISIBLE, 0);
            }
            host.setVisibility(View.VISIBLE);
        }
    }

    public void setParentView(VideoHostContentView parent) {
        // parent is dereferenced at once, so it must not be null.
        this.parent = parent;
        mHander = parent.getActivityHandler();
        // The handler reaches chatInputView only when both are present.
        if (null != chatInputView && null != mHander) {
            chatInputView.setParentViewHandler(mHander);
        }
    }

    public void updateHostCallState(BigUserEquityBean bigUserEquityBean) {
        this.bigUserEquityBean = bigUserEquityBean;
        updateTipCount();
    }

    public void updateTipCount() {
        // Badge = card + the equity's call count; e.g. card 2 and 3 calls show 5, and with no
        // equity only card counts.
        int count = card;
        if (bigUserEquityBean != null) {
            count += bigUserEquityBean.getAnchorCallNum();
        }
        if (anchorBottomPanelView != null) {
            anchorBottomPanelView.setTipCount(count);
        }
    }

    public void setFlash(boolean isOpen) {
        // Flash state reaches the panel only while an instance is held.
        if (anchorOpPanelDialog != null) {
            anchorOpPanelDialog.setFlashOn(isOpen);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNumberEvent(UpdateHostCallNumEvent event) {
        if (event != null) {
            // The new count is applied only when equity data is already held; otherwise the event
            // is dropped.
            if (bigUserEquityBean != null) {
                bigUserEquityBean.setAnchorCallNum(event.num);
                updateHostCallState(bigUserEquityBean);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnchorTaskMsgUpdateCardEvent event) {
        // Replaces the stored card count rather than adding to it, then refreshes the badge.
        card = event.card;
        updateTipCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowInputEvent event) {
        // Guide-more wins over expression, and otherwise the event's content is used as the input
        // hint.
        if (event.isChatGuideMore()) {
            showInputWindowForChatGuideMore();
        } else if (event.isExpression()) {
            showInputWindowForExpression();
        } else {
            showChatInputWithHint(event.getContent());
        }
    }

    public void setHostData(RoomDataBean data) {
        hostRoomData = data;
    }


    private void reportLotteryEntryClick() {
        QuLogUtils.d("Report", "in room >>>>> reportLotteryEntryClick");
        // Reported under "/page/live" with entry_position "0".
        ReportUtils.createBuild()
                .page("/page/live")
                .event("lottery_entry")
                .appendExtendInfo("entry_position", "0")
                .report();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Presenter, EventBus and beauty popup are released here; the other dialogs are closed in
        // destory.
        if (hostRtcPresenter != null) {
            hostRtcPresenter.unsubscribe();
        }
        EventBusUtils.unRegister(this);
        dismissPrettifyPopView();
    }


    /**
     * Listener with empty methods, used by showAngelView when no caller needs the popup events.
     */
    private static class MyTaskPopupListener implements TaskPopupListener {
        @Override
        public void onCancel() {
        }

        @Override
        public void onConfirm() {
        }

        @Override
        public void onDismiss() {
        }

        @Override
        public void onShow() {
        }
    }


    /**
     * 查询权益开关
     */
    private void checkOpenCallDialog() {
        // Double clicks are filtered by this view's id before the loadingApi guard, which blocks a
        // second request while one is in flight.
        if (ButtonUtils.isFastDoubleClick(getId())) {
            //防重复点击
            return;
        }

        if (loadingApi) {
            return;
        }
        // Set before the request so taps during the network call return at once.
        loadingApi = true;

        ApiManager.getInstance().
                getService(ApiService.class)
                .getHostCallConfig()
                .compose(QuScheduler.composeThread())
                .subscribe(hostCallBean -> {
                    // Cleared first, so every outcome of a response, including the early returns,
                    // allows a new request.
                    loadingApi = false;
                    if (hostCallBean != null) {
                        // Responses without equity data end silently.
                        if (hostCallBean.bigUserEquity == null) {
                            return;
                        }

                        int calNum = hostCallBean.bigUserEquity.getAnchorCallNum();
                        // Either no calls left or result 100046 counts as expired. The call count
                        // is then set to 0, so the op panel drops the call entry.
                        boolean isExpired = hostCallBean.bigUserEquity.getResult() == 100046;
                        if (calNum <= 0 || isExpired) {
                            ToastUtils.showShort("该权益已过期");
                            // Calling the subscriber directly updates the badge only if
                            // bigUserEquityBean was already set.
                            updateNumberEvent(new UpdateHostCallNumEvent(0));
                            return;
                        }

                        // The fresh equity goes only to the dialog; the stored bigUserEquityBean
                        // is not replaced.
                        HostCallDialog.show(hostCallBean.bigUserEquity);
                    }
                }, throwable -> {
                    // Errors also clear the flag, so the user can retry after the toast.
                    loadingApi = false;
                    ToastUtils.showShort("网络异常");
                });
    }


    @Override
    public void updateAudioConnectionUI() {
        // Every bridge callback fetches the interface through SpiUtils and does nothing when it is
        // absent.
        IAppBridgeInterface iAppBridgeInterface = SpiUtils.getIAppBridgeInterface();
        if (iAppBridgeInterface != null) {
            iAppBridgeInterface.switchToConnectionStatus(getContext(), RtcConnectType.kRCTAudio);
        }
    }

    @Override
    public void updateAudioConnectionSopUI() {
        IAppBridgeInterface iAppBridgeInterface = SpiUtils.getIAppBridgeInterface();
        if (iAppBridgeInterface != null) {
            iAppBridgeInterface.stopAgoraVoiceConnection(getContext());
        }
    }

    @Override
    public void updateVideoConnectionUI(int guestUid) {
        IAppBridgeInterface iAppBridgeInterface = SpiUtils.getIAppBridgeInterface();
        if (iAppBridgeInterface != null) {
            // Switches to video status first, then shows the remote view for the guest uid.
            iAppBridgeInterface.switchToConnectionStatus(getContext(), RtcConnectType.kRCTVideo);
            iAppBridgeInterface.displayRemoteView(getContext(), guestUid);
        }
    }

    @Override
    public void tryToJoinAgoraChannelViaVoice() {
        IAppBridgeInterface iAppBridgeInterface = SpiUtils.getIAppBridgeInterface();
        if (iAppBridgeInterface != null) {
            iAppBridgeInterface.startAgoraVoiceConnection(getContext());
        }
    }

    @Override
    public void exitLiveRoom() {
        QuLogUtils.d("exitLiveRoom, context:" + getContext());
        IAppBridgeInterface iAppBridgeInterface = SpiUtils.getIAppBridgeInterface();
        if (iAppBridgeInterface != null) {
            iAppBridgeInterface.switchToExitLiveStatus(getContext());
        }
    }

    @Override
    public void showRemoteUserOfflineToast() {
        if (getContext() != null) {
            // The toast is posted to this view's message queue rather than shown inline.
            post(() -> ToastUtils.showCenterToast("对方已结束连线", 0));
        }
    }

    @Override
    public void updateConnectingView(UserInfoBase userInfoBase) {
        QuLogUtils.d("exitLiveRoom, context:" + getContext());
        IAppBridgeInterface iAppBridgeInterface = SpiUtils.getIAppBridgeInterface();
        if (iAppBridgeInterface != null) {
            iAppBridgeInterface.updateConnectingView(getContext(), userInfoBase);
        }
    }

    /**
     * Closes the operations panel, the PK dialog and the chat input, clearing their references.
     */
    public void destory() {
        if (anchorOpPanelDialog != null) {
            dismissAnchorOpPanelDialog();
        }
        if (bottomDialogContain != null) {
            bottomDialogContain.dismissAllowingStateLoss();
            bottomDialogContain = null;
        }
        hideInputWindow();
    }

    public void clear() {
    }

    @Override
    public void updateConnectingUI(String str) {

    }

    @Override
    public boolean finishView() {
        // Always reports false.
        return false;
    }

    @Override
    public void setPresenter(HostRtcContract.Presenter presenter) {

    }
}
