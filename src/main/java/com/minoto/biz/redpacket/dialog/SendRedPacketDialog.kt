/*
 * Shows the half-screen web page for sending a red packet as a popup. showDialog builds the page
 * URL with halfScreen and anchorId, shows the dialog without drag, and reports a show event. While
 * it is on screen, the dialog is registered on BusUtils, so a post to the dismiss tag closes it.
 * On dismiss it unregisters and asks RedPacketManager to update the balance.
 */
package com.minoto.biz.redpacket.dialog

import android.content.Context
import com.blankj.utilcode.util.BusUtils
import com.minoto.biz.base.report.ReportUtils
import com.minoto.biz.base.web.QUrlUtils
import com.minoto.biz.base.web.QWebUtils
import com.minoto.biz.base.web.dialog.QuWebDialog
import com.minoto.biz.redpacket.RedPacketManager
import com.minoto.lib.base.logger.QuLogUtils
import com.uq.uilib.popup.UPopup
import com.uq.uilib.popup.core.IPopup

class SendRedPacketDialog(context: Context, url: String) : QuWebDialog(context, url) {

    companion object {
        fun showDialog(context: Context,anchorId:String) {
            val url = QUrlUtils.builder()
                .setBaseUrl(QWebUtils.getWebUrl("red-packet/index.html"))
                .appendQuery("halfScreen","1")
                .appendQuery("anchorId",anchorId)
                .build()

            UPopup.Builder(context)
                .hasShadowBg(true)
                .enableDrag(false)
                .asCustom(SendRedPacketDialog(context, url) as IPopup
                ).showPopup()

            // The report runs on each call to showDialog, right after showPopup is called.
            ReportUtils.createBuild().event("giftpanel_redpacket_show").report()
        }
    }

    override fun onShow() {
        super.onShow()
        QuLogUtils.k("[redpacket]直播间发红包半窗展示#onShow")
        // The register here pairs with the unregister in onDismiss, so the bus only reaches this
        // dialog while it is on screen.
        BusUtils.register(this)
    }

    override fun onDismiss() {
        super.onDismiss()
        BusUtils.unregister(this)
        RedPacketManager.updateBalance()
    }

    /**
     * MAIN thread mode makes dismiss run on the UI thread whichever thread posts the tag.
     */
    @BusUtils.Bus(tag = "biz_redpacket_dismiss_send_dialog", threadMode = BusUtils.ThreadMode.MAIN)
    fun busDismiss() {
        dismiss()
    }
}
