/*
 * Shows a small attached popup for one room that lets the user switch PK on or off and open the PK
 * record page. The checkbox starts from the stored preference. A user toggle goes to enablePk,
 * which sends the enable or disable request and reports the event. enableReceivePkButton keeps the
 * stored flag and the checkbox in step before and after each request.
 */
package com.valrotor.biz.battle.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import com.blankj.utilcode.util.LogUtils
import com.minoto.biz.base.event.SwitchFragmentEvent
import com.minoto.biz.base.report.ReportUtils
import com.minoto.biz.base.subscriber.HttpSubscriber
import com.minoto.biz.base.utils.EventBusUtils
import com.minoto.biz.base.utils.MapBuildUtils
import com.minoto.lib.base.lifecycle.QuScheduler
import com.minoto.lib.http.manager.ApiManager
import com.uq.uilib.popup.impl.AttachPopupView
import com.valrotor.biz.battle.widget.fragment.PKRecordFragment
import com.valrotor.biz.liveroom.http.ApiService
import com.valrotor.biz.liveroom.util.dp
import com.valrotor.live.app.R
import com.valrotor.sp.SPDataHelper
/**
 * Both accessors look the view up again on every access, so they only work once the popup layout
 * has been inflated.
 */
private val MorePopView.checkBox get() = findViewById<android.widget.CheckBox>(R.id.checkBox)
private val MorePopView.pkRecord get() = findViewById<android.view.View>(R.id.pk_record)

/**
 * roomId is sent with both the enable and the disable request.
 */
class MorePopView(context: Context, val roomId: String) :
    AttachPopupView(context) {

    override fun configViews() {
        super.configViews()
        checkBox.isChecked = SPDataHelper.isEnablePK()
        // Only react to changes made by the user, not programmatic ones
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                // isPressed is always true at this call, so every user toggle is also reported.
                enablePk(isChecked, buttonView.isPressed)
            }
        }

        pkRecord.setOnClickListener {
            dismiss()
            // The popup closes first, then an event asks for the record page by the fragment's
            // simple class name.
            EventBusUtils.post(SwitchFragmentEvent(PKRecordFragment::class.java.simpleName))
        }
    }

    private fun enablePk(isChecked: Boolean, isPressed: Boolean) {
        if (isChecked) {
            // A checked box asks the server to enable PK, and an unchecked box asks it to disable.
            postEnablePk()
        } else {
            disEnablePk()
        }
        if (isPressed) {
            // The reported type is "1" for switching on and "0" for switching off.
            ReportUtils.reportEventDelay(
                "/page/live/broadcast",
                "pk_on_off",
                MapBuildUtils.getInstance().append("type", if (isChecked) "1" else "0").build()
            )
        }
    }

    private fun postEnablePk() {
        // The change is optimistic: while the request runs, the checkbox is locked, shown as on
        // and stored as on.
        enableReceivePkButton(false, true)
        ApiManager.getInstance().getService(ApiService::class.java)
            .enablePK(roomId)
            .compose(QuScheduler.composeThread())
            .subscribe(object : HttpSubscriber<Any>() {
                override fun onNext(t: Any) {
                    LogUtils.d("enable pk success")
                    // On success the checkbox is unlocked and stays on.
                    enableReceivePkButton(true, true)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    LogUtils.e("enable pk error")
                    // On failure the checkbox is unlocked and reverted to off, so the stored flag
                    // and the checkbox match the state before the toggle.
                    enableReceivePkButton(true, false)
                }
            })
    }

    private fun disEnablePk() {
        // This mirrors postEnablePk: the checkbox is locked and stored as off until the server
        // answers, and an error restores it to on.
        enableReceivePkButton(false, false)
        ApiManager.getInstance().getService(ApiService::class.java)
            .disablePk(roomId)
            .compose(QuScheduler.composeThread())
            .subscribe(object : HttpSubscriber<Any>() {
                override fun onNext(t: Any) {
                    LogUtils.d("disablePk  success")
                    enableReceivePkButton(true, false)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    LogUtils.e("disablePk  error")
                    enableReceivePkButton(true, true)
                }
            })
    }

    // The flag is stored first, then the checkbox is updated. Because this change is made in code,
    // the pressed check in configViews keeps it from starting another request.
    fun enableReceivePkButton(enable: Boolean, isChecked: Boolean) {
        SPDataHelper.setEnablePK(isChecked)
        checkBox?.run {
            this.isChecked = isChecked
            isEnabled = enable
        }
    }

    // The popup is capped at 112 by 100 dp. Its transparent background leaves the drawing to the
    // inflated layout.
    override fun getMaxWidth() = 112f.dp

    override fun getMaxHeight() = 100f.dp

    override fun getPopupBackground(): Drawable = ColorDrawable(Color.TRANSPARENT)

    override fun getImplLayoutId() = R.layout.fm_battle_invite_pop
}
