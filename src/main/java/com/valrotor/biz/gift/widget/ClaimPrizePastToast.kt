/*
 * Shows a small popup near a target view saying how many days remain before a gift-box coupon
 * expires. showToast sets the text and posts a delayed message. The handler then positions and
 * shows the window and starts a chain of one-second ticks, dismissing after MAX_SHOW_COUNT ticks.
 * onDismiss clamps the counter and clears every pending message. The constructor must run on a
 * thread with a Looper, because the handler binds to Looper.myLooper().
 */
package com.valrotor.biz.gift.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import com.minoto.biz.base.utils.ScreenUtils
import com.minoto.lib.base.logger.QuLogUtils
import com.valrotor.biz.newlottery.bean.LotteryCouponValid
import com.valrotor.live.R

/**
 * 礼盒券剩余有效天数提示
 */
class ClaimPrizePastToast : PopupWindow,PopupWindow.OnDismissListener{
    /**
     * Number of one-second ticks before dismissal. Starting from 0, the ticks give 1, 2, then 3,
     * which dismisses, so a window stays up about three seconds.
     */
    private val MAX_SHOW_COUNT = 3
    private val DELAY_TIME = 1000L
    private val mHandler: Handler
    /**
     * In the shown code this only grows. Once it has reached MAX_SHOW_COUNT, any later display is
     * dismissed at its first tick.
     */
    private var showCount: Int = 0
    val context: Context
    private lateinit var mRootView: View
    private val MSG_POP_SHOW_COUNT = 1111
    private val MSG_SHOW_TOAST = 2222

    private lateinit var tvTitle: TextView
    constructor(context: Context) : super(context) {
        this.context = context;
        initPopupWindow(context);
        mHandler = object : Handler(Looper.myLooper()!!) {
            override fun handleMessage(msg: Message) {
                if (msg.what == MSG_POP_SHOW_COUNT) {
                    showCount++;
                    if (showCount < MAX_SHOW_COUNT) {
                        continueCountTime();
                    } else {
                        dismiss()
                    }
                } else if (msg.what == MSG_SHOW_TOAST) {
                    QuLogUtils.d("ClaimPrizePastToast 更新显示toast");
                    val obj = msg.obj
                    val values = obj as LotteryCouponValid
                    val targetView = values.targetView
                    var targetViewX = 0
                    var targetViewY = 0;
                    val targetViewLocation = intArrayOf(0, 0)
                    targetView.getLocationInWindow(targetViewLocation)
                    // The window location is used only when both coordinates are non-zero. For
                    // example, a location of (0, 500) falls back to the global visible rect.
                    if (targetViewLocation[0] != 0 && targetViewLocation[1] != 0) {
                        targetViewX = ScreenUtils.dip2px(6f)
                        // Places the popup above the target: its top is the target's window top
                        // minus the target's height minus 10dp.
                        targetViewY = targetViewLocation[1] - targetView.height - ScreenUtils.dip2px(
                                10f);
                    } else {
                        val currentRect = Rect()
                        targetView.getGlobalVisibleRect(currentRect)
                        targetViewX = currentRect.left
                        targetViewY = currentRect.top
                    }
                    showAtLocation(targetView, Gravity.NO_GRAVITY, targetViewX, targetViewY)
                    continueCountTime();
                }
            }
        }
    }
    private fun initPopupWindow(context: Context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.biz_live_claim_prize_toast, null);
        tvTitle = mRootView.findViewById<TextView>(R.id.tv_toast);
        contentView = mRootView;
        setPopupWindow();
    }

    private fun setPopupWindow() {
        this.width = ScreenUtils.dip2px(192f);
        this.height = ScreenUtils.dip2px(48f);
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        isOutsideTouchable = false;
        isFocusable = true;
        setOnDismissListener(this);
    }

    fun showToast(couponValid: LotteryCouponValid) {
        QuLogUtils.d("=====>isShowing : $isShowing")
        // Calls are ignored while the popup is showing, so a repeated call does not restart the
        // timer.
        if (isShowing) {
            return;
        }
        if (couponValid.targetView == null) {
            return;
        }

        tvTitle.text = "还剩" + couponValid.couponValid + "天过期，快来开礼盒！"

        // The coupon travels in msg.obj so the handler can read targetView when it positions the
        // window.
        val msg = mHandler.obtainMessage(MSG_SHOW_TOAST);
        msg.obj = couponValid;

        // 延迟 0.5s 后定位并显示
        mHandler.sendMessageDelayed(msg, 500L);
    }

    private fun continueCountTime() {
        val msg = Message()
        msg.what = MSG_POP_SHOW_COUNT
        mHandler.sendMessageDelayed(msg, DELAY_TIME)
    }

    override fun dismiss() {
        if (context != null) {
            super.dismiss()
        }
    }

    override fun onDismiss() {
        if (showCount < MAX_SHOW_COUNT) {
            showCount = MAX_SHOW_COUNT;
        }
        // Removing all messages stops leftover ticks when the window is dismissed by other means.
        mHandler.removeCallbacksAndMessages(null)
    }

}
