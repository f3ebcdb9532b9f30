/*
 * Shows a one-time bouncing tip view inflated from a weakly held ViewStub and hides it after a
 * countdown. showHostUpHotToastView checks a SharedPreferences flag and inflates the view on first
 * use. It then cancels any running timer and animation before restarting both, so repeated calls
 * restart the sequence. setHostUpHotToastViewClick sets the flag so later show calls return early,
 * while dismissHostUpHotToastView and release stop the timer and animator.
 */
package com.valrotor.live.liveroom

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewStub
import com.minoto.biz.base.utils.SPUtils
import com.minoto.biz.base.utils.ScreenUtils
import com.valrotor.live.app.R
import com.valrotor.live.widget.HostUpHotToastView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * 主播封面热度时间控制
 */
class HostUpHotToastController {
    companion object {
        //最大倒计时秒数
        const val MAX_TIME = 8;
    }

    /**
     * Only the ViewStub constructor sets this, and setHostUpHotToastInit reads it, so showing
     * requires that constructor.
     */
    private lateinit var viewStub: WeakReference<ViewStub>
    //绑定的View
    private var hostUpHotToastView: HostUpHotToastView? = null
    //时间Rx
    private var disposable: Disposable? = null
    //上下彈跳
    private var animator: ObjectAnimator? = null

    constructor()

    constructor(viewStub: ViewStub) {
        this.viewStub = WeakReference(viewStub)
    }

    /**
     * 初始化UI
     */
    private fun setHostUpHotToastInit() {
        if (hostUpHotToastView == null) {
            // If the stub has been collected, nothing is inflated and the null-safe calls in show
            // do nothing.
            val stub = viewStub.get()
            if (stub != null) {
                stub.layoutResource = R.layout.biz_host_live_hot_tip_parent
                hostUpHotToastView = stub.inflate() as HostUpHotToastView?
                hostUpHotToastView?.visibility = View.GONE
            }
        }
    }

    /**
     * 默认需要展示
     * 1. 开始倒计时接口
     * 2. 倒计时结束隐藏UI
     */
    fun showHostUpHotToastView() {
        // Once the flag is stored as true, this returns false on every later call.
        if (!needShowHostUpHotToastView()) {
            return
        }
        setHostUpHotToastInit()
        hostUpHotToastView?.apply {
            stopTimerCount()
            cancelAnimator()
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
            visibility = View.VISIBLE
            startAnimator()
            startTimerCount()
        }
    }

    /**
     * 开始时间倒数计时
     */
    private fun startTimerCount() {
        // interval(0, 1 s) emits at once and then every second. take(9) keeps ticks 0..8, mapped
        // to 8..0. Completion fires about eight seconds after start and hides the view, while
        // emissions and errors are ignored.
        disposable = Observable.interval(
                0,
                1,
                TimeUnit.SECONDS //间隔一秒发一次
        ).take(MAX_TIME + 1L) // 设置一共发射多少次
                .map { t -> MAX_TIME - t } // 输入类型Long  // 输出类型Long
                .subscribeOn(Schedulers.io()) //在子线程运行
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程中回调
                .subscribe(
                        { },
                        { },
                        {
                            hostUpHotToastView?.visibility = View.GONE
                        }
                )
    }

    /**
     * 停止倒数计时
     */
    private fun stopTimerCount() {
        disposable?.run {
            if (!this.isDisposed) {
                dispose()
            }
        }
    }

    /**
     * 开始动画
     */
    private fun startAnimator() {
        // Built once against the view present on the first call and reused on later showings.
        if (animator == null) {
            val height = ScreenUtils.dip2px(49f)
            val offset = ScreenUtils.dip2px(6f)
            // Slides in from 49dp below, overshoots 6dp up and then 6dp down, and settles at 0
            // within 550 ms.
            animator = ObjectAnimator.ofFloat(hostUpHotToastView, "translationY",
                    height.toFloat(),
                    -offset.toFloat(),
                    offset.toFloat(),
                    0f
            )
            animator?.duration = 550
        }
        animator?.start()
    }

    /**
     * 取消动画
     */
    private fun cancelAnimator() {
        animator?.run {
            if (isRunning) {
                cancel()
            }
        }
    }

    /**
     * 移除View
     */
    fun dismissHostUpHotToastView() {
        hostUpHotToastView?.run {
            // Acts only when isVisiable() returns true, and otherwise leaves the timer and
            // animator alone.
            if (isVisiable()) {
                stopTimerCount()
                cancelAnimator()
                visibility = View.GONE
            }
        }
    }

    /**
     * 点击事件后不需要提示了
     */
    fun setHostUpHotToastViewClick() {
        //缓存到本地或者SP
        SPUtils.setSharedBooleanData("sp_host_up_hot_toast", true)
    }

    /**
     * 默认需要展示
     */
    private fun needShowHostUpHotToastView(): Boolean {
        //默认缓存到本地或者SP
        return !SPUtils.getSharedBooleanData("sp_host_up_hot_toast")
    }

    /**
     * 释放资源
     */
    fun release() {
        // Leaves the view's visibility as it is.
        stopTimerCount()
        cancelAnimator()
    }
}
