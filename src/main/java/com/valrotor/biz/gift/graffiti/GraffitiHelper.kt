/*
 * Holds shared graffiti state: the bound entry view, the gift list offered for graffiti, and
 * report and coordinate helpers; hideGraffiti acts only while a view is bound.
 */
package com.valrotor.biz.gift.graffiti

import com.minoto.biz.base.bean.GraffitiInfo
import com.minoto.biz.base.bean.gift.Gift
import com.minoto.biz.base.report.ReportUtils
import com.minoto.biz.base.utils.GiftHelper
import com.minoto.biz.base.utils.ScreenUtils
import com.minoto.lib.base.logger.QuLogUtils

object GraffitiHelper {
	var graffitiEnterView: GraffitiEnterView? = null
	const val GIFT_MAX_COUNT = 140

	var graffitiList: ArrayList<Gift> = ArrayList()
        get() {
            // An empty stored list falls back to the full unfiltered gift list from GiftHelper, or
            // a new empty list if that is null.
            return if (field.isEmpty()) {
                val allGift = GiftHelper.getInstance().giftList
                allGift as ArrayList<Gift>? ?: ArrayList()
            } else {
                field
            }
        }
        set(allGift) {
            // Only visible graffiti gifts in category 1 are kept; assigning a list with none
            // leaves the field empty, so reads fall back again.
            field = allGift.filter { it.visible && it.isGraffiti && it.categoryId == 1 } as ArrayList<Gift>
        }

	fun bindGraffiti(graffitiEnterView: GraffitiEnterView) {
		this.graffitiEnterView = graffitiEnterView
        this.graffitiEnterView?.setMaxCount(GIFT_MAX_COUNT)
    }

    fun unBindGraffiti() {
		this.graffitiEnterView = null
    }


    fun hideGraffiti() {
		graffitiEnterView?.close()
    }

    fun reportDialogShow() {
        ReportUtils.Build().event("graffiti_dialog_show").report()
    }

    fun reportGraffitiSendSuc(sn: String, num: Int) {
        ReportUtils.Build().event("graffiti_gift_send_success")
            .appendExtendInfo("giftSn", sn)
            .appendExtendInfo("giftNum", num.toString())
            .report()
    }


    fun fixXY(canvasWidth: Int, canvasHeight: Int, graffitiInfo: GraffitiInfo): Pos {
        // widthTimes and heightTimes choose the branch below: a 2160x3840 canvas on a 1080x1920
        // screen scales both, mapping x 1000 to about 500; a canvas matching the screen also
        // scales both, since heightTimes < 1 fails.
        val widthTimes = canvasWidth / ScreenUtils.getScreenWidth()
        val heightTimes = canvasHeight / ScreenUtils.getScreenHeight()

        val fixX: Float
        val fixY: Float
        //画布宽高未同时在屏幕范围内时，两个方向都按屏幕比例换算；否则只换算横坐标
        if ((widthTimes <= 1 && heightTimes < 1).not()) {
            fixX = ScreenUtils.getScreenWidth() * (graffitiInfo.x / canvasWidth)
            fixY = ScreenUtils.getScreenHeight() * (graffitiInfo.y / canvasHeight)
        } else {
            fixX = graffitiInfo.x / canvasWidth * ScreenUtils.getScreenWidth()
            fixY = graffitiInfo.y
        }
        QuLogUtils.d("fixXy==> orgX:${graffitiInfo.x}, orgY:${graffitiInfo.y} fixX:$fixX, fixY:$fixY")
        return Pos(fixX, fixY)
    }

}
