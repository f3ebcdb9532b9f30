/*
 * Shows a centered popup that asks the user to enter a live room to sign in, with the gold reward
 * shown in a highlighted color. showPop sets up a shadowed background and turns off closing by
 * back press or outside touch. The confirm button and the close icon both dismiss the popup.
 * Confirm also fetches the IComponentApi module to visit a random room and sets the task manager's
 * show type.
 */
package com.minoto.live.biz.task.popup

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SpanUtils
import com.noober.background.view.BLTextView
import com.minoto.biz.base.bean.task.SignRemindData
import com.minoto.biz.base.ui.dp
import com.minoto.compmanager.UquCompManager
import com.minoto.lib.ui.utils.ButtonUtils
import com.minoto.live.api.component.IComponentApi
import com.minoto.live.api.task.ITaskApi
import com.minoto.live.biz.task.R
import com.minoto.live.biz.task.config.TaskManager
import com.uq.uilib.popup.UPopup
import com.uq.uilib.popup.impl.CenterPopupView

class EnterHomeSignRemindPopup(context: Context, private val signRemindData: SignRemindData) :
    CenterPopupView(
        context
    ) {

    companion object {

        /**
         * Returns without doing anything when the context is null. decorView sets the view group
         * the popup is attached to.
         */
        fun showPop(context: Context?, decorView: ViewGroup, signRemindData: SignRemindData) {
            if (context == null) return
            UPopup.Builder(context)
                .hasShadowBg(true)
                .dismissOnBackPressed(false)
                .decorView(decorView)
                .dismissOnTouchOutside(false)
                .asCustom(EnterHomeSignRemindPopup(context, signRemindData))
                .showPopup()
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_enter_home_sign_remind
    }

    override fun configViews() {
        super.configViews()
        ClickUtils.applyPressedViewScale(findViewById<BLTextView>(R.id.bizTaskSignTvConfirm))
        findViewById<BLTextView>(R.id.bizTaskSignTvConfirm).setOnClickListener {
            // A tap is ignored when ButtonUtils.isFastClick reports it as fast for this view id
            // within its 800 ms window.
            if (!ButtonUtils.isFastClick(it.id, 800L)) {
                dismiss()
                // The as cast expects the component manager to return an IComponentApi instance.
                val module = UquCompManager.getModule(
                    IComponentApi::class.java,
                    ITaskApi::class.java
                ) as IComponentApi
                module.randomVisitRoom()
                // The show type is set after the random room visit has been requested.
                TaskManager.getInstance().taskShowType = 3
            }
        }
        findViewById<ImageView>(R.id.bizTaskSignIvCancel).setOnClickListener {
            dismiss()
        }

        val bizTaskSignTvDes = findViewById<TextView>(R.id.bizTaskSignTvDes)
        // SpanUtils applies setForegroundColor only to the most recent append, so just the gold
        // amount gets the fixed ARGB color.
        bizTaskSignTvDes.text = SpanUtils()
            .append("今日进入直播间签到")
            .appendLine()
            .append("就可领")
            .append("${signRemindData.goldNum}金币")
            .setForegroundColor(0xFFFF5039.toInt())
            .create()
    }

    /**
     * The width and height limits are in dp and are turned into pixels by the dp extension.
     */
    override fun getMaxWidth(): Int {
        return 288f.dp
    }

    override fun getMaxHeight(): Int {
        return 416f.dp
    }
}
