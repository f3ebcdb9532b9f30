/*
 * Web view banner that loads a task page for one anchor id and hides itself when a bus event names
 * that same id. It registers with BusUtils while attached to a window and unregisters on detach,
 * so hide events reach it only during that span. Touch handling checks whether a move is mostly
 * horizontal or vertical to decide whether it or the parent handles the scroll.
 */
package com.minoto.biz.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.blankj.utilcode.util.BusUtils
import com.minoto.biz.base.web.QWebUtils
import com.minoto.biz.base.web.QuLoveWebView

const val BUS_TAG_SHOW_WEB_TASK = "BUS_TAG_SHOW_WEB_TASK"

class HostTaskWebBanner : QuLoveWebView {

    /**
     * Set by showTaskBanner, and hideTaskBanner compares the incoming id against it.
     */
    private var mCurrentAnchorId: String? = null
    private var lastX = 0F
    private var lastY = 0F

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        BusUtils.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        BusUtils.unregister(this)
    }

    /**
     * Runs on the main thread for posts to BUS_TAG_SHOW_WEB_TASK, and a null or different id
     * leaves the banner as it is.
     */
    @BusUtils.Bus(tag = BUS_TAG_SHOW_WEB_TASK, threadMode = BusUtils.ThreadMode.MAIN)
    fun hideTaskBanner(anchorId: String?) {
        anchorId ?: return
        if (anchorId == this.mCurrentAnchorId) {
            visibility = View.GONE
        }
    }

    fun showTaskBanner(anchorId: String) {
        visibility = View.VISIBLE
        mCurrentAnchorId = anchorId
        loadUrl(QWebUtils.getWebUrlBuilder("anchor-task-v4/patch.html").appendQuery("anchorId", anchorId).build())
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return super.dispatchTouchEvent(ev)
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                lastY = ev.y
            }
            // Distances are measured from the position recorded on ACTION_DOWN, not from the
            // previous move.
            MotionEvent.ACTION_MOVE -> {
                val distanceX = Math.abs(ev.x - lastX)
                val distanceY = Math.abs(ev.y - lastY)
                // Mostly horizontal, for example dx 30 and dy 5, so the parent is kept from
                // intercepting and the page receives the swipe.
                if (distanceX > distanceY) {
                    // 左右滑动
                    parent?.requestDisallowInterceptTouchEvent(true)
                    return super.dispatchTouchEvent(ev)
                } else if (distanceX < distanceY) {
                    // 上下滑动
                    parent?.requestDisallowInterceptTouchEvent(false)
                    // Mostly vertical, for example dx 5 and dy 30, so the parent may intercept and
                    // the event is reported as unhandled. Equal distances fall through to the
                    // default dispatch.
                    return false
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                lastY = 0F
                lastY = 0F
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
