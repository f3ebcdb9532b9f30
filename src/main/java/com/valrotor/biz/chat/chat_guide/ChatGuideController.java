/*
 * Drives the quick-chat guide bubble in a live room. start reads ChatSceneGuideConfig to show the
 * bubble now, show it after a PK delay, or hide it. Showing fills the layout, reports an exposure
 * and queues a timed dismiss message on a main-looper handler. Sending a phrase checks login, goes
 * through the activity's QuickChatViewModel, and on success queues a dismiss, reports the click
 * and records the phrase. handleMessage hides the layout and, outside PK scenes, resets the scene
 * type 60 s later.
 */
package com.valrotor.biz.chat.chat_guide;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.QuickChatData;
import com.minoto.biz.base.bean.SendDanmuOrGiftBackData;
import com.minoto.biz.base.bean.quick.PublicChatMsg;
import com.minoto.biz.base.bean.quick.QuickChatMsg;
import com.minoto.biz.base.event.ShowInputEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.valrotor.biz.chat.widget.ChatGuideLayout;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class ChatGuideController implements Handler.Callback {

    private static final int MSG_CHAT_GUIDE_DISMISS = 1;
    private Context context;
    private ChatGuideLayout chatGuideLayout;
    private Handler mRefHandler;

    /**
     * Held weakly so the controller does not keep a finished activity alive; login and sending
     * skip their work once it is gone.
     */
    private WeakReference<Activity> activityHolder;
    private String roomId;
    private long anchorId;
    private String anchorGender;
    private Handler handler;
    /**
     * Holds whichever delay was scheduled last, either the PK start delay or the 60 s scene reset;
     * a newer timer replaces the reference, so release only cancels that one.
     */
    private RxTimer rxTimer;

    public ChatGuideController(Activity activity, ChatGuideLayout chatGuideLayout, Handler mRefHandler) {
        activityHolder = new WeakReference<>(activity);
        // The application context is kept, so the send request gets no activity reference.
        context = activity.getApplicationContext();
        this.chatGuideLayout = chatGuideLayout;
        this.mRefHandler = mRefHandler;
        // Runs dismiss messages on the UI thread and routes them to handleMessage on this class.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    public void setRefHandler(Handler mRefHandler) {
        this.mRefHandler = mRefHandler;
    }

    /**
     * Must run before sending, because toSendQuick returns early while roomId is null; it also
     * registers this controller with the layout.
     */
    public void init(String roomId, long anchorId, String anchorGender) {
        QuLogUtils.w("zzh", "ChatGuideController 初始化快捷发言");
        this.roomId = roomId;
        this.anchorId = anchorId;
        this.anchorGender = anchorGender;
        if (chatGuideLayout != null) {
            chatGuideLayout.setController(this);
        }
    }

    public void start() {
        if (ChatSceneGuideConfig.getInstance().isChatSceneOutOpen()) {
            if (ChatSceneGuideConfig.getInstance().getChatSceneType() == ChatSceneGuideConfig.CHAT_SCENE_TYPE_PK) {
                QuLogUtils.d("showChatScene", "PK延迟" +
                        ChatSceneGuideConfig.getInstance().getChatPkViewSceneTime() +
                        "s 开始展示"
                );
                // The config time is in seconds, so a value of 3 waits 3000 ms before showChatMsg
                // runs.
                rxTimer = RxTimer.timer(ChatSceneGuideConfig.getInstance().getChatPkViewSceneTime() * 1000, new RxTimer.IRxNextTimer() {
                    @Override
                    public void doNext() {
                        showChatMsg();
                    }
                });
            } else {
                showChatMsg();
            }
        } else {
            // When the guide is switched off in config, any bubble still on screen is hidden.
            hideChatMsg();
        }
    }

    private void reset() {
        hideChatMsg();
    }

    public void stop() {
        reset();
    }

    /**
     * Besides hiding the bubble as stop does, this cancels the pending timer, so a delayed show or
     * scene reset does not run afterwards.
     */
    public void release() {
        QuLogUtils.w("zzh", "ChatGuideController 释放快捷发言");
        reset();
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }

    }

    /**
     * 进入房间
     */
    public void onEnterRoom() {
    }

    /**
     * 发送快捷发言
     */
    public void sendQuick(QuickChatData item, boolean isSendIn) {
        // Null items and empty phrase text are dropped without any feedback.
        if (item == null || TextUtils.isEmpty(item.getValue())) {
            return;
        }

        // A logged-out user is sent to login if the activity still exists, and the phrase is not
        // sent, so the user has to tap it again afterwards.
        if (!QuAccountManager.getInstance().isLogin()) {
            Activity activity = activityHolder.get();
            if (activity != null) {
                QuAccountManager.getInstance().login(activity);
            }
            return;
        }

        toSendQuick(item, isSendIn);
    }

    private void toSendQuick(QuickChatData chatData, boolean isSendIn) {
        if (roomId == null) {
            QuLogUtils.w("zzh", "ChatGuideController 发送快捷发言");
            return;
        }
        QuickChatMsg quickChatMsg = new QuickChatMsg();
        quickChatMsg.chat = chatData.getValue();
        quickChatMsg.roomId = roomId;
        QuLogUtils.w("zzh", "ChatGuideController 发送快捷发言");
        PublicChatMsg publicChatMsg = new PublicChatMsg(quickChatMsg.chat, 3);
        Activity activity = activityHolder.get();
        // The ViewModel is scoped to the activity, so a phrase is sent only while a live
        // FragmentActivity is held.
        if (activity instanceof FragmentActivity) {
            QuickChatViewModel quickChatViewModel = ViewModelProviders.of((FragmentActivity) activity)
                    .get(QuickChatViewModel.class);

            if (quickChatViewModel != null) {

                // Read before the request so that the report and the sort record use the scene
                // that was active when the user tapped, even if the config changes before the
                // response.
                final int chatSceneType = ChatSceneGuideConfig.getInstance().getChatSceneType();

                quickChatViewModel.sendQuick(context, quickChatMsg.roomId, publicChatMsg,
                        new RequestCallBack<SendDanmuOrGiftBackData>() {
                            @Override
                            public void success(SendDanmuOrGiftBackData data) {
                                if (handler != null) {
                                    handler.sendEmptyMessageDelayed(MSG_CHAT_GUIDE_DISMISS, 1000);//1s后消失
                                }
                                // The report and the sort record happen only on success, so a
                                // failed send leaves the phrase ranking unchanged.
                                ChatGuideReportUtils.reportQuickSendClick(
                                        chatSceneType,
                                        isSendIn,
                                        chatData.getId()
                                );
                                ChatSceneSortHelper.getInstance().addRecord(chatSceneType, chatData.getId());
                            }

                        });
            }
        }

    }


    public void onStop() {
        // Hides the bubble only when the whole app is in the background, not when this activity is
        // merely covered by another one of the app.
        if (isAppInBackground()) {
            QuLogUtils.w("zzh", "ChatGuideController 应用进入后台");
            reset();
        }
    }

    private static boolean isAppInBackground() {
        return ApplicationUtils.getApp().isInBackground();
    }


    /**
     * 展示快捷发言气泡
     */
    private void showChatMsg() {
        // If the bubble is already visible, it is not shown again, reported twice or given a
        // second dismiss timer.
        if (isShowChatGuideCard()) {
            return;
        }

        QuLogUtils.d("showChatScene", "展示发言栏内的气泡 " + "getChatSceneType:" + ChatSceneGuideConfig.getInstance().getChatSceneType());
        if (chatGuideLayout == null) {
            hideChatMsg();
            return;
        }
        chatGuideLayout.show(ChatSceneGuideConfig.getInstance().getTopList(), true, false);
        // The More button posts a ShowInputEvent with its chat-guide-more flag set.
        chatGuideLayout.setMoreOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShowInputEvent().setChatGuideMore(true));
            }
        });

        ReportUtils.createBuild()
                .page("/page/live")
                .event("chat_coin_guide_show")
                .action("show")
                .report();
        ChatSceneGuideConfig.getInstance();
        if (handler != null) {
            // The show time is in seconds, so a value of 10 queues the dismiss after 10000 ms.
            handler.sendEmptyMessageDelayed(MSG_CHAT_GUIDE_DISMISS, ChatSceneGuideConfig.getInstance().getChatSceneShowTime() * 1000);
        }
    }

    /**
     * 隐藏聊天消息引导
     */
    public void hideChatMsg() {
        if (chatGuideLayout == null) {
            return;
        }
        // The bob animator lives in a static field in AnimHelper, so it is stopped here along with
        // hiding the layout.
        AnimHelper.stop();
        QuLogUtils.w("zzh", "ChatGuideController 隐藏快捷发言");
        chatGuideLayout.setVisibility(View.GONE);
    }


    public boolean isShowChatGuideCard() {
        // Counts only VISIBLE; INVISIBLE and GONE both count as hidden.
        return chatGuideLayout != null && chatGuideLayout.getVisibility() == View.VISIBLE;
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Only the dismiss message is handled here; returning false hands every message on to the
        // plain Handler's own handleMessage, which does nothing.
        if (msg.what == MSG_CHAT_GUIDE_DISMISS) {
            if (chatGuideLayout != null) {
                chatGuideLayout.setVisibility(View.GONE);
                // The reset timer replaces rxTimer, so a later release cancels this timer rather
                // than an earlier PK delay.
                if (ChatSceneGuideConfig.getInstance().getChatSceneType() != ChatSceneGuideConfig.CHAT_SCENE_TYPE_PK) {
                    //隐藏后60s将场景类型重置为0
                    rxTimer = RxTimer.timer(60 * 1000, new RxTimer.IRxNextTimer() {
                        @Override
                        public void doNext() {
                            ChatSceneGuideConfig.getInstance().setChatSceneType(0);
                        }
                    });
                }
            }
        }
        return false;
    }
}
