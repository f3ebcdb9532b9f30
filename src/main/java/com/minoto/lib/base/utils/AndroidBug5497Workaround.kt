/*
 * Resizes a content view to the window's visible area when that area changes, as when the soft
 * keyboard opens or closes. Each global layout pass computes the usable height, which is the
 * visible frame minus the navigation bar height. When that height differs from the last one
 * handled, a one-sixth threshold chooses between the usable height and the view's own height. The
 * chosen height is written into the view's layout params, and a new layout is requested. The
 * companion functions discard the new instance, so the global layout listener is what keeps it
 * alive.
 */
package com.minoto.lib.base.utils

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.blankj.utilcode.util.BarUtils
import com.minoto.lib.base.logger.QuLogUtils

/**
 * 软键盘布局问题
 *
 * fixSoftInput切换键盘弹出收起键盘可能导致画面跳动的闪动
 */
class AndroidBug5497Workaround {

    companion object {
        fun assistActivity(activity: Activity) {
            // Targets the first child of android.R.id.content, or the content frame itself when it
            // has no children.
            AndroidBug5497Workaround(activity)
        }

        fun assistActivity(activity: Activity, contentView: ViewGroup) {
            AndroidBug5497Workaround(activity, contentView)
        }
    }

    private var mChildOfContent: View? = null
    /**
     * Last usable height acted on; it starts at 0, so the first layout pass always resizes.
     */
    private var usableHeightPrevious: Int = 0
    private lateinit var frameLayoutParams: ViewGroup.LayoutParams
    private var isRootContentView = false
    private val activity: Activity

    private constructor(activity: Activity) {
        isRootContentView = false
        this.activity = activity
        val content = activity.findViewById<View>(android.R.id.content) as FrameLayout
        mChildOfContent = content.getChildAt(0)
        if (mChildOfContent == null) {
            mChildOfContent = content
        }
        mChildOfContent!!.viewTreeObserver.addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
        // This params object is kept and changed in place on each resize.
        frameLayoutParams = mChildOfContent!!.layoutParams
    }

    private constructor(activity: Activity, contentView: ViewGroup) {
        isRootContentView = true
        this.activity = activity
        mChildOfContent = contentView
        mChildOfContent?.viewTreeObserver?.addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
        frameLayoutParams = mChildOfContent!!.layoutParams
    }

    private fun possiblyResizeChildOfContent() {
        val usableHeightNow = computeUsableHeight()
        if (usableHeightNow != usableHeightPrevious) {
            var rootViewHeight = mChildOfContent!!.height
            // Below KitKat, the visible frame's top is subtracted from the view height.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                val rect = Rect()
                activity.window.decorView.getWindowVisibleDisplayFrame(rect)
                rootViewHeight -= rect.top
            }

            // 高度变化超过六分之一时按可用高度布局，否则保持原高度
            if (Math.abs(rootViewHeight - usableHeightNow) > rootViewHeight / 6) {
                frameLayoutParams.height = usableHeightNow
            } else {
                frameLayoutParams.height = rootViewHeight
            }

            mChildOfContent!!.layoutParams = frameLayoutParams
            mChildOfContent!!.requestLayout()
            QuLogUtils.i("fixSoftInput","computeUsableHeight 刷新 rootViewHeight=$rootViewHeight," +
                    "frameLayoutParams.height=${frameLayoutParams.height} , usableHeightPrevious=$usableHeightPrevious" +
                    " navbarheight=${BarUtils.getNavBarHeight()}" +
                    " rootViewHeight=$rootViewHeight")
            // Stored so later passes with the same height skip the resize and do not request
            // layout again.
            usableHeightPrevious = usableHeightNow
        }
    }

    private fun computeUsableHeight(): Int {
        val r = Rect()
        // 可见区域高度减去导航栏高度
        mChildOfContent!!.getWindowVisibleDisplayFrame(r)
        // Example: frame top 0, bottom 1920 and a 120 px navigation bar give 1800.
        return r.bottom - r.top - BarUtils.getNavBarHeight()
    }
}
