/*
 * Schedules, shows, hides and sends a one-tap quick-chat prompt inside a live room, inflating
 * QuickLayoutView from a ViewStub the first time it is needed. All timing runs through a
 * main-looper Handler: showQuickChatGuide queues a show after 1 s, and a shown prompt queues its
 * own hide after 10 s. A tap hides the prompt; a logged-in user sends at once, while a logged-out
 * user's message is stored and the login screen opens. onEnterRoom replays a stored message 500 ms
 * later if the user is logged in by then. Sending requires init to have set the matching roomId.
 */
package com.valrotor.biz.chat.chat_quick;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.quick.PublicChatMsg;
import com.minoto.biz.base.bean.quick.QuickChatMsg;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.chat.chat_guide.QuickChatViewModel;
import com.valrotor.live.R;

import java.lang.ref.WeakReference;

public class QuickController implements Handler.Callback {
    /**
     * Handler "what" codes for the three delayed actions handled in handleMessage.
     */
    private static final int MSG_SHOW_VIEW = 3;
    private static final int MSG_HIDE_VIEW = 4;
    private static final int MSG_SEND_CHAT = 5;
    /**
     * 10,000 ms is how long a shown prompt stays before the automatic hide.
     */
    private static final long TIME_VIEW_SHOW = 10 * 1000;
    private Handler handler;
    private Context context;
    /**
     * The activity is held weakly and only the application context is kept strongly, so the
     * controller does not keep the activity alive.
     */
    private WeakReference<Activity> activityHolder;
    private ViewStub quickStub;
    private QuickLayoutView quickLayoutView;

    /**
     * Message tapped while logged out. It is cleared by reset, by onStart after a return from
     * background, and after each replay attempt.
     */
    private QuickChatMsg QuickChatMsgToLogin;
    private String roomId;
    private long anchorId;
    private boolean isAppInBackground;
    private boolean isReleased;
    private ObjectAnimator mRepeatAnim;

    public QuickController(Activity activity, ViewStub stub) {
        activityHolder = new WeakReference<>(activity);
        context = activity.getApplicationContext();
        quickStub = stub;
        quickStub.setLayoutResource(R.layout.biz_live_quick_send_msg);
        // The Handler uses the main looper with this class as its callback, so every show, hide
        // and send runs on the main thread.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * Inflates at most once. It returns null only when the stub was released before any inflation,
     * and a freshly inflated view starts GONE.
     */
    private QuickLayoutView getView() {
        if (quickLayoutView != null) {
            return quickLayoutView;
        }
        if (quickStub == null) {
            return null;
        }

        quickLayoutView = (QuickLayoutView) quickStub.inflate();

        quickLayoutView.setVisibility(View.GONE);
        quickLayoutView.setQuickController(this);
        return quickLayoutView;
    }

    /**
     * 直播室设置数据
     */
    public void init(String roomId, long anchorId, String nickName) {
        QuLogUtils.w("zzh", "QuickController 初始化快捷发言");
        this.roomId = roomId;
        this.anchorId = anchorId;
        // Clears the background flag for the new room.
        isAppInBackground = false;
    }

    /**
     * 页面onStart时
     */
    public void onStart() {
        // After a return from background, the pending login message is dropped rather than
        // replayed.
        if (isAppInBackground) {
            QuLogUtils.w("zzh", "QuickController 应用从后台恢复");
            isAppInBackground = false;
            QuickChatMsgToLogin = null;
        }
    }

    /**
     * 进入直播房间之后
     */
    public void onEnterRoom() {
        sendChatMsg4LoginSuccess();
    }

    /**
     * 登录成功后，发言
     */
    private void sendChatMsg4LoginSuccess() {
        // The pending message is cleared whether or not the user is logged in, so an unsuccessful
        // login discards it.
        if (QuickChatMsgToLogin == null) {
            return;
        }
        if (QuAccountManager.getInstance().isLogin()) {
            Message message = handler.obtainMessage(MSG_SEND_CHAT);
            message.obj = QuickChatMsgToLogin;
            handler.sendMessageDelayed(message, 500);
        }
        QuickChatMsgToLogin = null;
    }

    /**
     * 决定是否弹出快捷发言框
     */
    public void showQuickChatGuide(QuickChatMsg bean) {
        // Ignores a null message and any request made while a prompt is already visible.
        if (bean == null) {
            return;
        }
        if (isShowing()) {
            return;
        }
        sendShowMsg(bean);
    }

    private void sendShowMsg(QuickChatMsg bean) {
        Message message = handler.obtainMessage(MSG_SHOW_VIEW);
        message.obj = bean;
        // Cancels every pending message, including a queued hide or send, before queuing this
        // show. Repeated calls within 1 s therefore leave only the latest message.
        handler.removeCallbacksAndMessages(null);
        handler.sendMessageDelayed(message, 1000);
    }

    /**
     * removeCallbacksAndMessages(null) clears everything the three removals target and more.
     * hideChatMsg may inflate the view if the stub is still present.
     */
    private void reset() {
        QuLogUtils.w("zzh", "QuickController 重置快捷发言");
        handler.removeMessages(MSG_SHOW_VIEW);
        handler.removeMessages(MSG_HIDE_VIEW);
        handler.removeMessages(MSG_SEND_CHAT);
        handler.removeCallbacksAndMessages(null);

        hideChatMsg();
        QuickChatMsgToLogin = null;
    }

    public void stop() {
        reset();
    }

    public void release() {
        QuLogUtils.w("zzh", "QuickController 释放快捷发言");
        isReleased = true;
        // reset runs while the stub is still set; afterwards getView can only return a view that
        // was already inflated.
        reset();
        quickStub = null;
    }

    //发送验证
    void sendQuick(QuickChatMsg quickChatMsg) {
        // Cancels the 10 s hide timer because the prompt is hidden immediately on tap.
        handler.removeMessages(MSG_HIDE_VIEW);
        hideChatMsg();

        // Logged out: the message is kept for replay, login opens if the activity is still alive,
        // a no-login click is reported, and nothing is sent.
        if (!QuAccountManager.getInstance().isLogin()) {
            QuickChatMsgToLogin = quickChatMsg;
            //需弹出登录界面
            Activity activity = activityHolder.get();
            if (activity != null) {
                QuAccountManager.getInstance().login(activity);
            }

            QuickEventUtil.eventClickForNoLogin(anchorId, quickChatMsg.chat, quickChatMsg.type);
            return;
        }

        QuickEventUtil.eventClickForLogin(anchorId, quickChatMsg.chat, quickChatMsg.type);
        toSendQuick(quickChatMsg);
    }

    /**
     * Drops the message if it is null, has empty text, or has a roomId that is null or differs
     * from the one given to init. A message queued in room A and replayed after init for room B is
     * dropped.
     */
    private void toSendQuick(QuickChatMsg quickChatMsg) {
        if (quickChatMsg == null || TextUtils.isEmpty(quickChatMsg.chat) ||
                quickChatMsg.roomId == null || !quickChatMsg.roomId.equals(roomId)) {
            QuLogUtils.w("zzh", "QuickController 发送快捷发言");
            return;
        }
        QuLogUtils.w("zzh", "QuickController 发送快捷发言");
        String chat = quickChatMsg.chat;
        if (chat.contains("##")) {
            if (!TextUtils.isEmpty(quickChatMsg.anchorNiceName)) {
                chat = chat.replace("##", DataUtils.toDotDotDot(quickChatMsg.anchorNiceName) + " ");
            } else {
                chat = chat.replace("##", "");
            }
        }
        // Type 3 is the value sendQuick checks, so the gold count, toId and tokenId set below are
        // sent with the request.
        PublicChatMsg publicChatMsg = new PublicChatMsg(chat, 3, 1);
        publicChatMsg.quickChatSendGoldNum = quickChatMsg.welcomeGold;
        publicChatMsg.toId = quickChatMsg.toId;
        publicChatMsg.tokenId = quickChatMsg.tokenId;
        Activity activity = activityHolder.get();
        // Sends only while the activity is alive and a FragmentActivity. The ViewModel is scoped
        // to that activity, so its welcomeGold observers see the result.
        if (activity instanceof FragmentActivity) {
            QuickChatViewModel quickChatViewModel = ViewModelProviders.of((FragmentActivity) activity).get(QuickChatViewModel.class);
            if (quickChatViewModel != null) {
                quickChatViewModel.sendQuick(context, quickChatMsg.roomId, publicChatMsg);
            }
        }
    }

    /**
     * 按home key或者activity跳转时
     */
    public void onStop() {
        // Resets only when the whole app is in background; a stop caused by moving to another
        // screen of the app keeps timers and the pending message.
        if (isAppInBackground()) {
            QuLogUtils.w("zzh", "QuickController 应用进入后台");
            isAppInBackground = true;
            reset();
        }
    }

    private static boolean isAppInBackground() {
        return ApplicationUtils.getApp().isInBackground();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SHOW_VIEW:
                if (msg.obj instanceof QuickChatMsg) {
                    showChatMsg((QuickChatMsg) msg.obj);
                }
                break;
            case MSG_HIDE_VIEW:
                hideChatMsg();
                break;
            case MSG_SEND_CHAT:
                if (msg.obj instanceof QuickChatMsg) {
                    toSendQuick((QuickChatMsg) msg.obj);
                }
                break;
        }
        return false;
    }

    private void showChatMsg(QuickChatMsg bean) {
        // Empty text shows nothing and starts no hide timer.
        if (TextUtils.isEmpty(bean.chat)) {
            QuLogUtils.w("zzh", "没有内容 不显示");
            return;
        }
        QuickLayoutView quickLayout = getView();
        if (quickLayout == null) {
            return;
        }

        quickLayout.show(bean);
        showAnim(quickLayout);

        QuickEventUtil.eventShow(anchorId, bean.chat, bean.type);
        QuLogUtils.w("zzh", "QuickController 显示快捷发言");

        // The animation below runs 1360 ms × 7 passes (one plus six repeats) = 9520 ms, so it ends
        // just before this 10,000 ms hide.
        handler.sendEmptyMessageDelayed(MSG_HIDE_VIEW, TIME_VIEW_SHOW);
    }

    private void showAnim(QuickLayoutView quickLayout) {
        quickLayout.setVisibility(View.VISIBLE);
        // Each pass moves translationY from -10 to 10 and back to -10.
        float[] fArray = new float[]{-10, 10, -10};
        mRepeatAnim = ObjectAnimator.ofFloat(quickLayout, "translationY", fArray);
        mRepeatAnim.setDuration(1360);
        mRepeatAnim.setRepeatCount(6);
        mRepeatAnim.setInterpolator(new LinearInterpolator());//线性插值器
        mRepeatAnim.start();
        mRepeatAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void hideChatMsg() {
        QuickLayoutView quickLayout = getView();
        if (quickLayout == null) {
            return;
        }

        // The repeat count is set to zero before cancelling, and the field is cleared so the next
        // show creates a fresh animator.
        if (mRepeatAnim != null) {
            mRepeatAnim.setRepeatCount(0);
            mRepeatAnim.cancel();
            mRepeatAnim = null;
        }

        QuLogUtils.w("zzh", "QuickController 隐藏快捷发言");
        quickLayout.setVisibility(View.GONE);
    }

    /**
     * Can inflate the view as a side effect. It returns true only between showAnim and the next
     * hide.
     */
    public boolean isShowing() {
        QuickLayoutView quickLayout = getView();
        if (quickLayout == null) {
            return false;
        }
        if (getView() != null && getView().getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }
}
