/*
 * Shows a view that calls the anchor when a gift is sent. The view is inflated from a ViewStub the
 * first time it is shown. Each show call cancels any countdown or animation already running, makes
 * the view visible, plays a bounce-in on translationY and starts a countdown whose completion
 * hides the view again. dismissDoCallOnGiftView and release stop both the countdown and the
 * animation and hide the view. A controller built without a stub never inflates anything, so all
 * of its calls do nothing.
 */
package com.valrotor.biz.chat.docall

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewStub
import com.minoto.biz.base.utils.ScreenUtils
import com.valrotor.live.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * 送礼物时显示召唤主播view控制类
 */
 class DoCallOnGiftController {
    private var doCallOnGiftView: DoCallOnGiftView? = null
    /**
     * Held through a WeakReference, so the controller does not keep the stub alive. The
     * no-argument constructor stores an empty reference, which makes showDoCallOnGiftView return
     * early.
     */
    private lateinit var  viewStub: WeakReference<ViewStub>
    private var disposable: Disposable? = null
    private var animator: ObjectAnimator? = null


    companion object {
        /**
         * Countdown length in seconds. The timer emits MAX_TIME + 1 ticks, at 0 s through 8 s,
         * then completes.
         */
        const val MAX_TIME = 8
    }
    constructor(viewStub: ViewStub) {
        this.viewStub = WeakReference(viewStub)
    }

    constructor() {
        this.viewStub = WeakReference<ViewStub>(null)
    }


    private fun setDoCallOnGiftViewInit() {
        // A ViewStub can only be inflated once, so the cached view keeps this from inflating a
        // second time.
        if (doCallOnGiftView != null) {
            return
        }
        viewStub.get()?.let {
            it.layoutResource = R.layout.biz_live_do_call_on_gift_parent
            // The cast needs the inflated layout's root to be a DoCallOnGiftView. The view starts
            // hidden until showDoCallOnGiftView makes it visible.
            doCallOnGiftView = it.inflate() as DoCallOnGiftView
            doCallOnGiftView?.visibility = View.GONE
        }
    }

    /**
     * 显示召唤view  独立处理倒计时
     */
    fun showDoCallOnGiftView() {
        setDoCallOnGiftViewInit()
        if (doCallOnGiftView == null) {
            return
        }
        // Cancelling the previous countdown first keeps its completion from hiding the newly shown
        // view early.
        stopTimerCount()
        cancelAnimator()

        if (doCallOnGiftView?.visibility == View.VISIBLE) {
            doCallOnGiftView?.visibility = View.GONE
        }
        doCallOnGiftView?.visibility = View.VISIBLE
        startAnimator()
        startTimerCount()
    }

    private fun startTimerCount() {
        // interval(0, 1 s).take(9) emits 0..8 at 0 s..8 s and completes right after the last tick,
        // so the view hides about 8 s after it is shown. The map turns each tick into the seconds
        // remaining, 8 down to 0.
        disposable = Observable.interval(0,1, TimeUnit.SECONDS).take(MAX_TIME + 1L)
                .map { 8 - it }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                },{

                },{
                    doCallOnGiftView?.visibility = View.GONE
                })
    }

    private fun stopTimerCount() {
        if (disposable != null && disposable?.isDisposed == false) {
            disposable?.dispose()
        }
    }

    private fun startAnimator() {
        // Built once and reused. translationY goes from 49 dp below rest to 6 dp above it, then to
        // 6 dp below, then settles at 0, all over 550 ms.
        if (animator == null) {
            var startY = ScreenUtils.dip2px(49.0f).toFloat()
            val middleEndY = ScreenUtils.dip2px(6.0f).toFloat()
            animator = ObjectAnimator.ofFloat(doCallOnGiftView,"translationY",
                    startY,-middleEndY,middleEndY,0.0f ).apply {
                duration = 550
            }
        }
        animator?.start()
    }

    private fun cancelAnimator() {
        // Only a running animator is cancelled. A following start() replays the animation from the
        // 49 dp offset.
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
    }

    fun dismissDoCallOnGiftView() {
        // Acts only while the view is VISIBLE, so it does nothing before the first inflate or
        // after the view has hidden itself.
        if (doCallOnGiftView != null && doCallOnGiftView?.isVisiable() == true) {
            stopTimerCount()
            cancelAnimator()
            doCallOnGiftView?.visibility = View.GONE
        }
    }

    fun release() {
        doCallOnGiftView?.visibility = View.GONE
        stopTimerCount()
        cancelAnimator()
    }
}
