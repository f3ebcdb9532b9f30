/*
 * Sets the contract between the red packet dialog and its presenter. The presenter grabs the
 * packet and tracks whether grabbing is allowed. It follows the anchor or joins the fan group,
 * picks a gift to send back and tells the view what to show.
 */
package com.minoto.biz.redpacket.presenter

import com.minoto.biz.base.mvp.BasePresenter
import com.minoto.biz.redpacket.bean.RedPacketGrab

class RedPacketDialogConst {
    interface View {
        fun spinGrabButton(spin: Boolean)
        fun showResult(redPacket: RedPacketGrab?, needSpin: Boolean)
        fun dismiss()
        fun hideActionButton()
    }

    abstract class Presenter: BasePresenter{
        abstract fun setEnableGrab(enableGrab: Boolean, action: Int)
        abstract fun onGrabBtnClick(redpacketId: Int?, roomId: String?)
        abstract fun followCurrentAnchor()
        abstract fun joinCurrentAchorFans()
        /**
         * The triple holds the gift sn, the image URL and the count to send.
         */
        abstract fun getSendGiftSnAndImg(type: Int?, redPacket: RedPacketGrab):  Triple<String, String, Int>
        abstract fun sendGift(giftSn: String, giftNumber: Int)
    }
}
