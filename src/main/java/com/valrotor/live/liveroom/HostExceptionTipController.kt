/*
 * Shows a tip text in a lazily inflated ViewStub layout and hides it again after a countdown
 * driven by main-looper Handler messages. show(tips) prepares the view and clears pending
 * messages. The private show() then re-posts a one-second tick to itself until the counter drops
 * below zero, and a hide message ends the cycle.
 */
package com.valrotor.live.liveroom

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.valrotor.stream.R

class HostExceptionTipController(private val context: Context, private val viewStub: ViewStub): Handler.Callback {
    // 可见性
    private var isShowing = false

    var view: View? = null

    var tvHostExceptionTips: TextView? = null

    var tips: String? = null

    /**
     * Decremented once per tick. Starting at 5 it goes 4, 3, 2, 1, 0, -1, so the tip hides after
     * about five seconds. hide() resets it to 3, so later showings last about three seconds.
     */
    private var time = 5

    private val handler = Handler(Looper.getMainLooper(), this)

    fun show(tips: String?) {
        // While the tip is visible, further calls are ignored, including their new text.
        if (isShowing) return

        this.tips = tips
        if (view == null) {
            view = viewStub.inflate()
        }
        val view = view ?: return
        this.tvHostExceptionTips = view.findViewById(R.id.tvHostExceptionTips)
        handler.removeMessages(MSG_POP_HIDE)
        handler.removeMessages(MSG_POP_TIME)
        show()
    }

    private fun show() {
        if (view != null) {
            if (tvHostExceptionTips != null) {
                tvHostExceptionTips?.text = tips
                time--
            }
            view?.visibility = View.VISIBLE
            isShowing = true
            if (time >= 0) {
                handler.sendEmptyMessageDelayed(MSG_POP_TIME, 1000)
            } else {
                handler.sendEmptyMessage(MSG_POP_HIDE)
            }
        }
    }

    private fun hide() {
        if (view != null) {
            view?.visibility = View.GONE
            isShowing = false
            time = 3
        }
    }

    fun onViewDestroyed() {
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        private const val MSG_POP_HIDE = 1
        private const val MSG_POP_TIME = 2
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_POP_HIDE -> hide()
            MSG_POP_TIME -> show()
        }
        return false
    }
}
