package com.valrotor.biz.gift.manager

/**
 * 事件总线tag、sp key 等常量
 * */
object GiftCons{

    // 触摸非视图部分 关闭礼物面板
    const val BUS_TAG_GIFT_SHOULD_DISMISS_TOUCH_OUT = "BUS_TAG_GIFT_SHOULD_DISMISS_TOUCH_OUT"

    // 礼物栏切换
    const val BUS_TAG_GIFT_TAB_CHANGE = "BUS_TAG_GIFT_TAB_CHANGE"

    // 首次涂鸦标记
    const val SP_KEY_FIRST_GRAFFITI_SHOE = "SP_KEY_FIRST_GRAFFITI_SHOE"
}
