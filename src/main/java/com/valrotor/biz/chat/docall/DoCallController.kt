/*
 * Drives a call-to-host prompt. showDoCallLayoutView inflates the prompt lazily from a ViewStub,
 * then shows it with a slide-in bounce and an eight-second countdown that hides it again.
 * setDoCallControllerInit supplies the text, anchor id and type before showing. The type decides
 * whether today's date is saved for needShowToast or, for DO_CALL_FOR_HOST, whether show and click
 * events are reported. The countdown disposable and the animator are shared state, stopped before
 * every redisplay and in release.
 */
package com.valrotor.biz.chat.docall

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewStub
import com.minoto.biz.base.report.ReportUtils
import com.minoto.biz.base.utils.SPUtils
import com.minoto.biz.base.utils.ScreenUtils
import com.minoto.lib.base.utils.DateUtil
import com.valrotor.live.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class DoCallController {

    companion object {
        /**
         * Countdown length in seconds; the timer emits MAX_TIME + 1 ticks.
         */
        const val MAX_TIME = 8
        const val DO_CALL_FOR_HOST = "do_call_for_host"
        const val DO_CALL_BY_USER = "do_call_by_user"
    }

    private var type: String = DO_CALL_BY_USER

    private var llDoCallView: DoCallLayoutView? = null
    private var dispose: Disposable? = null

    private var animator: ObjectAnimator? = null

    private var anchorId: String? = null
    private var content: String = ""

    /**
     * Set only by the ViewStub constructor. On an instance built with the no-arg constructor,
     * showDoCallLayoutView throws because this field is uninitialized.
     */
    private lateinit var viewStub: WeakReference<ViewStub>

    constructor()

    constructor(viewStub: ViewStub) : this() {
        this.viewStub = WeakReference(viewStub)
    }


    fun setDoCallControllerInit(content: String, anchorId: String, type: String) {
        this.content = content
        this.anchorId = anchorId
        this.type = type
    }

    fun showDoCallLayoutView() {
        // A ViewStub can inflate only once, so the inflated view is cached and reused. If the stub
        // has already been collected, nothing is shown.
        if (this.llDoCallView == null) {
            var llViewStub = viewStub.get()
            if (llViewStub != null) {
                llViewStub.setLayoutResource(R.layout.biz_live_do_call_to_host_parent)
                llDoCallView = llViewStub.inflate() as DoCallLayoutView?
                llDoCallView?.setOnDoCallClickListener(object : DoCallLayoutView.OnDoCallClickListener {
                    override fun onDoCallClick() {
                        doCallClick()
                    }
                })
            }
        }

        val llDoCall = llDoCallView
        if (llDoCall != null) {
            // Stopping the old timer first keeps its completion from hiding the freshly shown
            // prompt early.
            stopCountTimer()
            cancelAnimator()
            if (llDoCall.visibility == View.VISIBLE) {
                llDoCall.visibility = View.GONE
            }
            doCallLayoutView()
        }
    }

    private fun doCallClick() {
        stopCountTimer()
        cancelAnimator()
        if (type == DO_CALL_FOR_HOST) {
            ReportUtils.createBuild().page("/page/live").event("User_called_click").appendExtendInfo("type", "2").report()
        }
    }

    private fun doCallLayoutView() {
        val llDoCall = this.llDoCallView ?: return
        if (type == DO_CALL_BY_USER) {
            setDoCallByUserTime()
        }
        llDoCall.setViewText(anchorId, content)
        llDoCall.visibility = View.VISIBLE
        startAnimator()
        startCountTimer()
        if (type == DO_CALL_FOR_HOST) {
            ReportUtils.createBuild().page("/page/live").event("User_called_show").appendExtendInfo("type", "2").report()
        }
    }

    private fun startCountTimer() {
        // Ticks at 0, 1, …, 8 seconds map to 8…0. Only completion matters: it hides the view about
        // eight seconds after showing. Errors are swallowed and leave the view visible.
        dispose = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(MAX_TIME.toLong() + 1)
            .map(object : Function<Long, Long> {
                override fun apply(aLong: Long): Long {
                    return MAX_TIME - aLong
                }
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long> {
                override fun accept(aLong: Long) {}
            }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {}
            }, object : Action {
                override fun run() {
                    llDoCallView?.visibility = View.GONE
                }
            })
    }

    private fun stopCountTimer() {
        dispose?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    private fun startAnimator() {
        // Built once against the inflated view and then reused. Over 550 ms it moves from 25dp
        // below to 8dp above, then 8dp below, and settles at 0.
        if (animator == null) {
            val startY = ScreenUtils.dip2px(25f)
            val midY = ScreenUtils.dip2px(8f)
            val endY = 0f
            animator = ObjectAnimator.ofFloat(llDoCallView, "translationY", startY.toFloat(), -midY.toFloat(), midY.toFloat(), endY)
            animator?.duration = 550L
        }
        animator?.start()
    }

    private fun cancelAnimator() {
        animator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
    }

    private fun setDoCallByUserTime() {
        SPUtils.setSharedStringData("sp_do_call_by_user", DateUtil.getTodayDate())
    }

    fun needShowToast(): Boolean {
        val todayDate = DateUtil.getTodayDate()
        val userDate = SPUtils.getSharedStringData("sp_do_call_by_user")
        // True when the stored date differs from today, meaning no DO_CALL_BY_USER prompt has been
        // shown today.
        return !(todayDate == userDate)
    }

    fun release() {
        // The inflated view stays cached, so a later showDoCallLayoutView reuses it.
        llDoCallView?.visibility = View.GONE
        stopCountTimer()
        cancelAnimator()
    }
}
