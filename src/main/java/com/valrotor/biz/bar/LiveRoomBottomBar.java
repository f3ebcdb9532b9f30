/*
 * Bottom bar of a live room that inflates a user panel into a ViewStub, turns the panel's lottery
 * and gift clicks into bus posts, report calls and calls on the parent VideoContentView, and opens
 * the chat input dialog. Construction registers the bar with EventBusUtils and release()
 * unregisters it, so the two must be paired over the view's life. setParentView and setRoomData
 * should run before any show method, because the dialog bundle carries mData and the dialog is
 * given the parent's handler and guide controller. While the chat dialog is open the bar is lifted
 * by the height the dialog reports and hidden; dismissing puts it back and clears the dialog
 * reference.
 */
package com.valrotor.biz.bar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BusUtils;
import com.minoto.api.chat.ChatEvent;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.RoomDataBean;
import com.minoto.biz.base.bean.RoomExtInfo;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.event.LotteryOpenEvent;
import com.minoto.biz.base.event.OnRedPointEvent;
import com.minoto.biz.base.event.TipsHideEvent;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.ui.dialog.BaseDialogFragment;
import com.minoto.lib.ui.dialog.DialogListener;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.boss.v2.DragonWidget;
import com.valrotor.biz.chat.fragment.ChatInputDialogFragment;
import com.valrotor.biz.chat.interf.OnChatInputListener;
import com.valrotor.biz.chat.util.ChatUtils;
import com.valrotor.biz.im.msg.AngelCallStartEvent;
import com.valrotor.biz.task_red_packet.ITaskRedPacketManager;
import com.valrotor.biz.treasurebox.config.TreasureBoxReportHelper;
import com.valrotor.live.R;
import com.valrotor.live.proxy.ChatLocalSPManager;

import java.util.HashMap;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @类名 LiveRoomBottomBar
 */
public class LiveRoomBottomBar extends FrameLayout {
    /**
     * Room item put into every chat dialog bundle; stays null until setRoomData receives a
     * non-null item.
     */
    private RoomItem mData;

    /**
     * Set only through setParentView; most uses are null-checked because the bar can be driven
     * before a parent is attached.
     */
    VideoContentView parent;

    private LayoutInflater mInflater;

    private String roomId;
    private int userId;

    /**
     * Taken from the parent's activity handler and handed to each new chat dialog; null until
     * setParentView runs.
     */
    Handler mHander;

    /**
     * Read from the biz_live_bottomType attribute, defaulting to 0 when the attribute is absent.
     */
    int type;

    private LiveUserBottomPanelView userBottomPanelView;

    public LiveRoomBottomBar(Context context) {
        super(context);
        initView(context, null);
    }

    public LiveRoomBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LiveRoomBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Any chat event refreshes the aggregation entry and posts a red point that is on only when
     * the unread count is above zero, with the fixed value 5 passed through as given.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatEvent event) {
        BusUtils.post("AGGREGATION_ENTRY_UPDATE");
        EventBus.getDefault().post(new OnRedPointEvent(event.getUnReadCount() > 0, 5));
    }

    /**
     * Forwards an angel call start both to the panel entry and, as a chat message, to the parent,
     * skipping whichever of the two is not set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAngelEvent(AngelCallStartEvent event) {
        if (userBottomPanelView != null) {
            userBottomPanelView.notifyAngelEntryUpdate(event);
        }
        if (parent != null) {
            parent.addChartMessage(event.getMessage());
        }
    }

    /**
     * Shared by all three constructors: reads the bottom type, inflates the guest layout,
     * registers for bus events, switches the stub to the user panel layout and inflates it, then
     * prepares the chat local preferences.
     */
    public void initView(Context context, AttributeSet attrs) {

        // 获取配置属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BizLiveRoomBottomView);
        if (a != null) {
            type = a.getInt(R.styleable.BizLiveRoomBottomView_biz_live_bottomType, 0);
            a.recycle();
        }

        mInflater = LayoutInflater.from(context);

        mInflater.inflate(R.layout.biz_live_video_bottom_guest_layout, this);
        // The bus keeps a reference to the registered bar until release() unregisters it, so a bar
        // that is never released keeps receiving events.
        EventBusUtils.register(this);
        ViewStub stub = (ViewStub) findViewById(R.id.video_bottom_view_stub);
        // The layout must be set before inflate(), and the cast below relies on that layout's root
        // being a LiveUserBottomPanelView.
        stub.setLayoutResource(R.layout.biz_live_layout_live_user_bottom);
        userBottomPanelView = (LiveUserBottomPanelView) stub.inflate();
        // Panel clicks go to userClickListener, which tells the lottery and gift buttons apart by
        // view id.
        userBottomPanelView.setUserBottomClickListener(userClickListener);
        mChatLocalSPManager = new ChatLocalSPManager();
        mChatLocalSPManager.initConfig();
    }

    /**
     * A null item leaves all three fields untouched, including userId and roomId.
     */
    public void setRoomData(int userId, String roomId, RoomItem item) {
        if (item == null) {
            return;
        }
        this.userId = userId;
        this.roomId = roomId;
        this.mData = item;
    }

    /**
     * Reopens the chat input after a login detour; the static flag is cleared even when the user
     * is still not logged in, so the input is retried only once.
     */
    public void tryResumeInputWindow() {
        if (ChatUtils.toLoginTag) {
            ChatUtils.toLoginTag = false;
            if (QuAccountManager.getInstance().isLogin()) {
                showChatInput();
            }
        }
    }

    ChatInputDialogFragment chatInputDialogFragment;

    /**
     * dismissAllowingStateLoss lets the dialog close even after the activity has saved its state;
     * the field itself is cleared by the dialog listener set in showInputDiaolog.
     */
    public void hideInputWindow() {
        if (chatInputDialogFragment != null) {
            chatInputDialogFragment.dismissAllowingStateLoss();
        }
    }

    public void showInputWindowForExpression() {
        showInputWindowForDelay("", "", false, true);
    }

    public void showInputWindowForChatGuideMore() {
        showInputWindowForDelay("", "", true, false);
    }

    /**
     * 显示输入窗口
     */
    public void showInputWindowForDelay(String content, String hint, boolean isGuideMore, boolean isExpression) {
        // Contexts that are not an Activity skip the existence check and go straight on to build
        // the bundle.
        if (getContext() instanceof Activity) {
            if (!ActivityUtils.checkActivityExist((Activity) getContext())) {
                return;
            }
        }

        // For example showChatInputWithHint("Say hi") arrives here with empty content, hint "Say
        // hi" and both flags false, while showInputWindowForExpression sets only the expression
        // flag.
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_chat_room_item", mData);
        bundle.putString("key_chat_hint", hint);
        bundle.putString("key_chat_content", content);
        bundle.putBoolean("key_chat_isguidemore", isGuideMore);
        bundle.putBoolean("key_chat_isexpression", isExpression);

        showInputDiaolog(bundle);
    }

    /**
     * 窃窃私语
     *
     * @param name
     * @param userid
     */
    public void showInputWhisperingsForDelay(String name, String userid) {
        if (getContext() instanceof Activity) {
            if (!ActivityUtils.checkActivityExist((Activity) getContext())) {
                return;
            }
        }

        // Whisper mode sends the target name and user id in place of hint and content, so those
        // two keys are absent from this bundle.
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_chat_room_item", mData);
        bundle.putBoolean("key_chat_iswhisperings", true);
        bundle.putString("key_chat_name", name);
        bundle.putString("key_chat_userid", userid);

        showInputDiaolog(bundle);
    }


    public void showChatInput() {
        showInputWindowForDelay("", "", false, false);
    }

    public void showChatInputWithHint(String hint) {
        showInputWindowForDelay("", hint, false, false);
    }


    private void showInputDiaolog(Bundle bundle) {
        // Each call creates a new dialog and overwrites chatInputDialogFragment, which is the one
        // hideInputWindow dismisses.
        chatInputDialogFragment = ChatInputDialogFragment.newInstance(bundle);
        chatInputDialogFragment.setParentHandler(mHander);
        if (parent != null) {
            chatInputDialogFragment.setController(parent.getChatGuideController());
        }


        chatInputDialogFragment.setOnChatInputListener(new OnChatInputListener() {
            @Override
            public void onShow(int h) {
                // New RelativeLayout params replace any set in XML, so the bottom alignment and
                // margin only take effect when the bar's parent is a RelativeLayout; h from the
                // dialog becomes the bottom margin.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.bottomMargin = h;
                LiveRoomBottomBar.this.setLayoutParams(layoutParams);
                // INVISIBLE rather than GONE keeps the bar's space in the layout while it is not
                // drawn.
                LiveRoomBottomBar.this.setVisibility(INVISIBLE);
                BusUtils.post("NOTIFY_CHAT_INPUT_STATUS", true);
            }

            @Override
            public void onDismiss() {
                // Restores the bottom-aligned position with a zero margin and shows the bar again,
                // then tells listeners that the input is closed.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.bottomMargin = 0;
                LiveRoomBottomBar.this.setLayoutParams(layoutParams);
                LiveRoomBottomBar.this.setVisibility(VISIBLE);
                BusUtils.post("NOTIFY_CHAT_INPUT_STATUS", false);
            }
        });

        chatInputDialogFragment.setDialogListener(new DialogListener() {
            @Override
            public void onDialogStart(BaseDialogFragment fragment) {

            }

            @Override
            public void onDialogDismiss(BaseDialogFragment fragment) {
                // Clearing the field here makes hideInputWindow a no-op once the dialog is gone.
                chatInputDialogFragment = null;
            }
        });

        // The dialog is shown on the task's top activity rather than on this view's context; if
        // that is not a FragmentActivity, nothing is shown or reported.
        Activity topActivity = ApplicationUtils.getTaskTop();
        if (topActivity instanceof FragmentActivity) {
            if (!ActivityUtils.checkActivityExist(topActivity)) {
                return;
            }
            FragmentManager fragmentManager = ((FragmentActivity) topActivity).getSupportFragmentManager();
            if (fragmentManager == null) {
                return;
            }
            if (!chatInputDialogFragment.isDetached()) {
                // Exceptions from show, such as an IllegalStateException after the activity state
                // is saved, are swallowed so that a failed show does not crash the room.
                try {
                    chatInputDialogFragment.show(fragmentManager, "ChatInputDialogFragment");
                } catch (Exception e) {
                }

            }
            // Hiding the expression guide and reporting still run when show threw or was skipped.
            if (parent != null && parent.getExpressionGuideController() != null) {
                parent.getExpressionGuideController().hideGuide();
            }
            reportQuickChatShow();
        }
    }

    private void reportQuickChatShow() {
        ReportUtils.reportEventDelay("/page/live", "common_bar_show", "show");
    }

    private void hideGiftTips() {
        if (parent == null) {
            return;
        }
        parent.hideGiftTips();
    }

    public void hideGiftBadge() {
        // Hides the badge directly through ViewUtils, whereas showGiftBadge leaves the showing to
        // the panel.
        if (userBottomPanelView != null) {
            ViewUtils.setGone(userBottomPanelView.getViewGiftBadge(), true);
        }
    }

    public void showGiftBadge() {
        if (userBottomPanelView != null) {
            userBottomPanelView.showGiftBadge();
        }
    }

    private ChatLocalSPManager mChatLocalSPManager;

    private FragmentActivity mHostActivity;

    private RoomDataBean hostRoomData;

    public void setParentView(VideoContentView parent) {
        // A null parent is ignored, keeping any earlier parent and handler.
        if (parent == null) {
            return;
        }
        this.parent = parent;
        this.mHander = parent.getActivityHandler();
    }

    public void setLotteryShow() {
        if (userBottomPanelView != null) {
            userBottomPanelView.setLotteryShow();
        }
    }

    public void setRoomExtInfo(RoomExtInfo data) {
        if (userBottomPanelView != null) {
            userBottomPanelView.setRoomExtInfo(data);
        }
    }

    public void clearModule() {
        if (userBottomPanelView != null) {
            userBottomPanelView.clearModule();
        }
    }

    private OnClickListener userClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            //房间抽奖
            if (i == R.id.view_live_user_bottom_panel_lottery) {
                TreasureBoxReportHelper.getInstance().reportBoxEntryEvent(false, true);
                EventBus.getDefault().post(new LotteryOpenEvent(1));
            }
            //打开礼物弹窗
            else if (i == R.id.view_live_user_bottom_panel_gift) {
                // Gift click hides tips, reports, has the parent open the gift pop at 0, then
                // marks the guide tip as displayed in preferences and hides the badge.
                EventBus.getDefault().post(new TipsHideEvent());
                reportGiftBtnClick();
                if (parent != null) {
                    parent.OnGiftPanelClickCallBack();
                    parent.showGiftPop(0);
                }
                hideGiftTips();
                SPUtils.setSharedBooleanData("gift_guide_tips_displayed", true);
                hideGiftBadge();
            }
        }
    };

    /**
     * 分享按钮上报
     */
    private void reportShareBtnClick() {
        QuLogUtils.d("Report", "reportShareBtnClick");
        ReportUtils.reportEventDelay("/page/live", "room_sharebuttonclick", "click");
    }

    /**
     * 抽奖按钮上报
     */
    private void reportLotteryEntryClick() {
        QuLogUtils.d("Report", "in room >>>>> reportLotteryEntryClick");
        String event = "lottery_entry";
        // The event name switches when LiveConfig reports the in-app case; either way the report
        // goes out at once with entry position 0.
        if (LiveConfig.get().isInApp()) {
            event = "turntable_entry_click_617";
        }
        ReportUtils.createBuild()
                .page("/page/live")
                .event(event)
                .appendExtendInfo("entry_position", "0")
                .isDelay(false).report();
    }

    /**
     * 上报 小泡按钮点击
     */
    private void reportBubbleClick(String clickType) {
        QuLogUtils.d("Report", "reportBubbleClick");
        ReportUtils.createBuild().page("/page/live")
                .event("bubble_click")
                .appendExtendInfo("bubble_position", clickType).report();
    }

    /**
     * 上报礼物按钮点击
     * “1”已领取任务  "2"未领取
     */
    private void reportGiftBtnClick() {
        ITaskRedPacketManager taskRedPacketManager = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
        // A missing manager counts as unopened, so the redpacket value is "1" only when the
        // manager exists and reports the packet opened.
        boolean openedPacket = taskRedPacketManager != null && taskRedPacketManager.openedPacket();
        String value = "2";
        if (openedPacket) {
            value = "1";
        }
        QuLogUtils.d("Report", "reportGiftBtnClick, opened:" + value);
        HashMap<String, String> map = new HashMap<>(1);
        map.put("redpacket", value);
        ReportUtils.reportEventDelay("/page/live", "room_gifticonclick", "click", map);
    }

    private Random random = new Random();


    public View getGiftView() {
        // Unlike the other panel calls these getters are not null-checked and rely on initView
        // having inflated the panel.
        return userBottomPanelView.getGiftView();
    }

    public View getLotteryView() {
        return userBottomPanelView.getLotteryView();
    }

    public void setHostData(RoomDataBean data) {
        hostRoomData = data;
    }

    public void setHostActivity(FragmentActivity activity) {
        mHostActivity = activity;
    }

    public void release() {
        // Undoes the registration made in initView and closes any angel dialog on the panel.
        EventBusUtils.unRegister(this);
        if (userBottomPanelView != null) {
            userBottomPanelView.hideAngelDialog();
        }
    }

    private static final int THRESHOLD = 300;
    private int mScreenHeight;

    public DragonWidget getBottomBossView() {
        return userBottomPanelView.giftBossIcon;
    }
}
