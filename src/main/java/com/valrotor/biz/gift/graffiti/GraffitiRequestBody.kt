package com.valrotor.biz.gift.graffiti

import com.minoto.biz.base.bean.GraffitiInfo
import com.valrotor.biz.gift.api.GiftApi

/**
 * 涂鸦礼物请求
 *
 */
data class GraffitiRequestBody(

    var sendId: String = "",
    var receiveId: String = "",
    var giftSn: String = "",    //礼物sn
    var roomId: String = "",
    var giftSources: String = "1",
    var graffitiList: MutableList<GraffitiInfo> = mutableListOf(),
    var canvasWidth: Int = 0,   //涂鸦画布宽度
    var canvasHeight: Int = 0,  //涂鸦画布高度
    var giftNum: Int = graffitiList.size,
    var isCombo: Boolean = false,
    var hitNum: Int = 1,
    var bizType: Int = 0,
    var plusModel: Int = 0,
    var hitId: Int = GiftApi.randomHitId(),     //连击Id
    var rocketType: Int = 0,
    var selfDefineFlag: Int = 0,
    var clickFlag: Int = 0,
    var dynamicId: Int = 0
)
