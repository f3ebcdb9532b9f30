/*
 * Shows a tip next to the gift bar in a live room and hides it again, either on request or on a
 * timer. tryShowTips first checks that the room fragment, its bottom bar, gift button and video
 * content are on screen and that no soft input or end view covers them. It then stores the anchor,
 * registers for EventBus and may post a delayed MSG_DISSMISS to a main-looper Handler.
 * handleMessage turns that message into hideTips, which cancels any pending dismissal and
 * unregisters.
 */
package com.valrotor.biz.lottery.tips;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.minoto.biz.base.dialog.DialogShowManager;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

import java.lang.ref.WeakReference;

public class GiftTipsController implements Handler.Callback {
    private final static int MSG_DISSMISS = 1;

    /**
     * Held weakly so this controller does not keep the fragment alive, and every use checks get()
     * for null.
     */
    private WeakReference<RoomFragment> fragmentHolder;
    private Handler handler;

    public GiftTipsController(RoomFragment activity) {
        fragmentHolder = new WeakReference<>(activity);
        // The main looper makes the timed dismissal run on the UI thread, where hideTips changes
        // views.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * Returns false at the first failing check, in this order: soft input shown, fragment
     * collected, end view visible, bottom bar, gift button or video content not shown, no host
     * activity, fragment manager destroyed.
     */
    private boolean isCanShow() {
        if (DialogShowManager.getInstance().isSoftInputShow()) {
            return false;
        }
        RoomFragment Activity = fragmentHolder.get();
        if (Activity == null) {
            return false;
        }

        if (Activity.mEndView != null && Activity.mEndView.isShown()) {
            QuLogUtils.w("zzh", "LotteryTipsController 在显示 结束页");

            return false;
        }

        if (Activity.mBottomView == null || !Activity.mBottomView.isShown()) {
            QuLogUtils.w("zzh", "LotteryTipsController 没有显示 底部条");

            return false;
        }

        if (Activity.mBottomView.getGiftView() == null || !Activity.mBottomView.getGiftView().isShown()) {
            QuLogUtils.w("zzh", "LotteryTipsController 没有显示 礼物按钮");

            return false;
        }

        if (Activity.mVideoContenView == null || !Activity.mVideoContenView.isShown()) {
            return false;
        }

        FragmentActivity activity = Activity.getActivity();
        if (activity == null) {
            return false;
        }
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        if (supportFragmentManager == null || supportFragmentManager.isDestroyed()) {
            return false;
        }
        return true;
    }

    /**
     * Kept so that hideTips, which the timer also calls, knows which view to change. It stays set
     * after hiding.
     */
    View achorView;

    /**
     * 可能展示礼物栏提示
     */
    public void tryShowTips(View anchorView) {
        if (!isCanShow()) {
            return;
        }
        this.achorView = anchorView;
        showTipsPop(anchorView);
    }

    private static final long DELAY_TIME = 3000;

    private void showTipsPop(View anchorView) {
        ViewUtils.setGone(anchorView, false);
        EventBusUtils.register(this);
        // The timer starts only when the guide flag is true and the first-closed flag is still
        // false. Writing first-closed as true means later calls skip the timer.
        boolean sharedBooleanData = SPUtils.getSharedBooleanData("sp_gift_first_closed");
        boolean sharedBooleanDataGIFT = SPUtils.getSharedBooleanData("sp_gift_guide");
        if (!sharedBooleanData && sharedBooleanDataGIFT) {
            ViewUtils.setGone(anchorView, false);
            SPUtils.setSharedBooleanData("sp_gift_first_closed", true);
            if (handler != null) {
                handler.sendEmptyMessageDelayed(MSG_DISSMISS, DELAY_TIME);
            }
        }
    }


    public void hideTips() {
        if (achorView != null) {
            // Views change only while the anchor's Activity is still running. Removing the message
            // and unregistering below happen in every case.
            if (achorView.getContext() != null && achorView.getContext() instanceof Activity && !((Activity) achorView.getContext()).isFinishing()) {
                RoomFragment fragment = fragmentHolder.get();
                if (fragment != null && fragment.mVideoContenView != null) {
                    fragment.mVideoContenView.hideGiftTips();
                }
                ViewUtils.setGone(achorView, false);
            }
        }
        if (handler != null) {
            handler.removeMessages(MSG_DISSMISS);
        }
        EventBusUtils.unRegister(this);
    }


    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_DISSMISS) {
            hideTips();
        }
        // Returning false lets the Handler fall back to its own handleMessage, which does nothing
        // for a plain Handler.
        return false;
    }
}
