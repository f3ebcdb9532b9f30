/*
 * Controls a background image view that is inflated lazily from a ViewStub. setBackGround stores
 * the URL and either loads it into the image and posts a ShowYearBackgroundEvent, or hides the
 * view when there is nothing to show. showBackGround only changes visibility, so a caller sets the
 * image and shows the view with separate calls. imageUrl keeps the last URL passed in and becomes
 * null after hiding.
 */
package com.valrotor.biz.equity

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import com.minoto.biz.base.event.ShowYearBackgroundEvent
import com.minoto.lib.imageloader.view.NetworkImageView
import com.valrotor.live.R
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

class BackgroundEquityController(context: Activity, private val viewStub: ViewStub) {

    private val activityHolder = WeakReference(context)
    private var ivEquity: NetworkImageView? = null
    var imageUrl: String? = null

    init {
        // The layout is set at construction, before any inflate, so the first getView() uses it.
        viewStub.layoutResource = R.layout.biz_live_layout_background_equity
    }

    private fun getView(): NetworkImageView? {
        // Returning the cached image view keeps the stub from being inflated a second time.
        if (ivEquity != null) return ivEquity
        val view = viewStub.inflate()
        if (view != null) {
            ivEquity = view.findViewById(R.id.ivEquity)
            ivEquity?.visibility = View.GONE
            return ivEquity
        }
        return null
    }

    /**
     * 展示组件
     */
    fun showBackGround() {
        val view = getView() ?: return
        view.visibility = View.VISIBLE
    }

    /**
     * 设置背景图
     */
    fun setBackGround(url: String?) {
        imageUrl = url
        val view = getView()
        // A missing view or an empty or null url hides the image and clears imageUrl. A non-empty
        // url loads the image and posts the event but leaves visibility as it was.
        if (view == null || TextUtils.isEmpty(url)) {
            hideBackGround()
        } else {
            view.setPlaceHolderAndError(
                    R.drawable.biz_live_ic_placeholder_transparent).setImage(url)
            EventBus.getDefault().post(ShowYearBackgroundEvent())
        }
    }

    /**
     * 隐藏组件，并将背景图复位
     */
    fun hideBackGround() {
        imageUrl = null
        val view = getView()
        view?.setBackgroundResource(0)
        view?.visibility = View.GONE
    }


}
