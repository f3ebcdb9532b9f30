/*
 * Drives the red packet dialog. A grab click calls RedPacketApi when grabbing is allowed and sends
 * the result or error back to the view. mEnableGrab and mGrabActon come from setEnableGrab and are
 * overwritten by the result of a follow or a fan-group join. After a grab, getSendGiftSnAndImg
 * picks a gift and sendGift sends it and closes the dialog. unsubscribe resets state and drops the
 * view, so later callbacks reach no view.
 */
package com.minoto.biz.redpacket.presenter

import com.blankj.utilcode.util.BusUtils
import com.minoto.api.redpacket.RedPacketQuery
import com.minoto.biz.base.app.LiveConfig
import com.minoto.biz.base.bean.gift.Gift
import com.minoto.biz.base.subscriber.HttpSubscriber
import com.minoto.biz.base.utils.ToastUtils
import com.minoto.biz.redpacket.api.RedPacketApi
import com.minoto.biz.redpacket.bean.RedPacketGrab
import com.minoto.biz.redpacket.module.ModuleUtils
import com.minoto.compmanager.IRootApi
import com.minoto.compmanager.UquCompManager
import com.minoto.lib.base.logger.QuLogUtils
import com.minoto.live.api.component.FollowListener
import com.minoto.live.api.component.IComponentApi
import com.minoto.live.api.component.JoinFansListener

class RedPacketDialogPresenter(view: RedPacketDialogConst.View ): RedPacketDialogConst.Presenter() {

    var mEnableGrab = false
    /**
     * True while a grab request is in flight, so repeated clicks send no second request.
     */
    var mGrabing = false
    /**
     * Reason code for a blocked grab: 1 means not following and 2 means not in the fan group.
     */
    var mGrabActon: Int = 0
    var mView: RedPacketDialogConst.View? = view


    override fun subscribe() {
    }

    override fun unsubscribe() {
        mEnableGrab = false
        mGrabActon = 0
        mView?.spinGrabButton(false)
        mView = null
    }

    override fun onGrabBtnClick(redpacketId: Int?, roomId: String?) {
        QuLogUtils.k("[redpacket]抢红包按钮点击--红包ID:$redpacketId--RoomId:$roomId--是否可抢:$mEnableGrab--原因--$mGrabActon")

        // Grabbing also goes ahead whenever LiveConfig.isLiving is true, whatever mEnableGrab
        // says.
        if (mEnableGrab || LiveConfig.isLiving) {
            if (mGrabing) {
                return
            }
            mView?.spinGrabButton(true)
            val startTime = System.currentTimeMillis()
            mGrabing = true
            // A null id is sent as "0" and a null room id as an empty string.
            RedPacketApi.grabRedPacket((redpacketId ?: 0).toString(), roomId?:"").subscribe(object:
                HttpSubscriber<RedPacketGrab>(){
                override fun onNext(redPacket: RedPacketGrab) {
                    // Milliseconds since the click. For example, 400 gives needSpin true and 1200
                    // gives false.
                    val timeLeft = System.currentTimeMillis() - startTime
                    //  请求耗时不足1秒时需要继续转动按钮
                    mView?.showResult(redPacket, timeLeft < 1000)
                    //  抢完红包所在条目，还要再去请求后面未拆的红包
                    BusUtils.post("biz_redpacket_checknext", redpacketId ?: 0)
                    mGrabing = false
                    QuLogUtils.k("[redpacket]抢红包接口返回==成功==返回值如下")
                    QuLogUtils.kJson(redPacket)
                }

                override fun onError(e: Throwable?) {
                    // HttpSubscriber's own error handling runs first, then the spin stops and
                    // mGrabing clears so the user can retry.
                    super.onError(e)
                    mView?.spinGrabButton(false)
                    mGrabing = false
                    QuLogUtils.k("[redpacket]抢红包接口返回==失败==message==${e?.message}")
                }
            })
        }else{
            // Any code other than 1 or 2 shows no toast.
            when (mGrabActon) {
                1 -> ToastUtils.showCenterToast("您还没有关注主播,暂不可抢")
                2 -> ToastUtils.showCenterToast("您还没有加入粉丝团,暂不可抢")
            }
        }

    }

    override fun setEnableGrab(enableGrab: Boolean, action: Int) {
        mEnableGrab = enableGrab
        mGrabActon = action
    }

    override fun followCurrentAnchor() {
        // A failed follow sets mEnableGrab back to false. Only a successful one hides the action
        // button.
        var componentApi = UquCompManager.getModule( IComponentApi::class.java, IRootApi::class.java) as IComponentApi
        componentApi.followCurrentAnchor(object : FollowListener{
            override fun follow(follow: Boolean) {
                mEnableGrab = follow
                if (follow) {
                    mView?.hideActionButton()
                }
            }
        })
    }

    override fun joinCurrentAchorFans() {
        val componentApi = ModuleUtils.getIComponentApi()
        // Follows first, with no listener, when the user is not yet following. The join result
        // then decides mEnableGrab.
        if (!componentApi.isFollowCurrentAnchor()) {
            componentApi.followCurrentAnchor(null)
        }
        componentApi.joinCurrentAnchorFans(object : JoinFansListener{
            override fun join(joinFans: Boolean) {
                mEnableGrab = joinFans
                if (joinFans) {
                    mView?.hideActionButton()
                    ToastUtils.showCenterToast("加入粉丝团成功")
                }
            }
        })

    }

    override fun getSendGiftSnAndImg(type: Int?, redPacket: RedPacketGrab): Triple<String, String, Int> {
        val componentApi = ModuleUtils.getIComponentApi()
        // Sorts the visible diamond gifts by price, cheapest first, and returns the dearest one
        // not above receivedAmount, with count 1. With prices 10, 50 and 100: an amount of 60
        // stops at 100 and returns 50, 150 returns 100, and 5 hides the action button and falls
        // through.
        if (type == RedPacketQuery.RedPackedType.TYPE_ZUAN) {
            // 钻石礼物
            val sortedZuanGiftList = (componentApi.getVisiableZuanGift() as List<Gift>).sortedWith(Comparator { p0, p1 ->
                p0.giftSendCurrency - p1.giftSendCurrency
            })
            for (i in sortedZuanGiftList.indices) {
                if (sortedZuanGiftList[i].giftSendCurrency == redPacket.receivedAmount
                    || (i == sortedZuanGiftList.size - 1 && sortedZuanGiftList[i].giftSendCurrency < redPacket.receivedAmount)) {
                    return Triple(sortedZuanGiftList[i].giftSn, sortedZuanGiftList[i].giftImgUrl, 1)
                }
                if (sortedZuanGiftList[i].giftSendCurrency > redPacket.receivedAmount) {
                    if (i == 0) {
                        mView?.hideActionButton()
                        break
                    }else{
                        return Triple(sortedZuanGiftList[i-1].giftSn, sortedZuanGiftList[i-1].giftImgUrl, 1)
                    }
                }
            }
        }else if (type == RedPacketQuery.RedPackedType.TYPE_GIFT) {
            // For a gift packet, relateId is the sn, there is no image and the count is the
            // received amount.
            return Triple(redPacket.relateId?:"", "", redPacket.receivedAmount)
        }
        // Reached for other types, an empty gift list or an amount below the cheapest diamond
        // gift.
        return  Triple("", "", 1)
    }

    override fun sendGift(giftSn: String, giftNumber: Int) {
        QuLogUtils.k("[redpacket] 红包赠送礼物==sn:$giftSn==giftNumber:$giftNumber")
        ModuleUtils.getIComponentApi().sendGift(giftSn, giftNumber)
        // The dialog closes right after the send call, without waiting for its outcome.
        mView?.dismiss()
    }

}
