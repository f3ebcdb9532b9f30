/*
 * Handles a coupon-send IM message. When the sender is the current account and toast text is
 * present, it shows a centered toast and reports a show event. The message then always goes on to
 * the default handler.
 */
package com.valrotor.biz.room.im

import com.minoto.biz.base.account.QuAccountManager
import com.minoto.biz.base.report.ReportUtils
import com.minoto.biz.base.utils.ToastUtils
import com.valrotor.biz.im.UqImMessage
import com.valrotor.biz.liveroom.fragment.RoomFragment
import com.valrotor.biz.treasurebox.coupon.CouponSendMessage

class CouponSendHandler(
    var defaultImHandler: DefaultImHandler
) : IImHandler {
    override fun handle(fragment: RoomFragment, content: UqImMessage) {
        val message = content.frameBody?.data as? CouponSendMessage
        val fromUser = message?.fromUser
        if (message != null) {
            val showToast = message.showToast
            // The sender's numeric id is turned into a string and compared with the account
            // manager's userId, so only the sending account sees the toast.
            if (showToast != null && fromUser != null && fromUser.userId.toString() == QuAccountManager.getInstance().userId) {
                ToastUtils.showCenterToast(showToast)
                reportCouponToast()
            }
        }

        // This runs whether or not the payload parsed, so default handling is not skipped.
        defaultImHandler?.handle(fragment, content)
    }

    private fun reportCouponToast() {
        ReportUtils.createBuild()
            .page("/page/live")
            .event("coupon_toast_show")
            .action("show")
            .report()
    }
}
