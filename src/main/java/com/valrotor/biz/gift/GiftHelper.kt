/*
 * Stores each gift tab type posted on BUS_TAG_GIFT_TAB_CHANGE and forwards it to the last listener
 * set.
 */
package com.valrotor.biz.gift

import com.blankj.utilcode.util.BusUtils

object GiftHelperKt {
    var onTabChange: ((type: Int) -> Unit)? = null
    var mCurrentSelectTabType = 0

    init {
        BusUtils.register(this)
    }

    @BusUtils.Bus(tag = "BUS_TAG_GIFT_TAB_CHANGE")
    fun tabChangeEvent(type: Int) {
        mCurrentSelectTabType = type
        onTabChange?.invoke(type)
    }

    fun setTabChangeListener(onTabChange: (type: Int) -> Unit) {
        GiftHelperKt.onTabChange = onTabChange
    }

    /**
     * Empty body; calling it forces the initializer, registering with the bus.
     */
    fun init() {
        //静态代码块 初始化
    }
}
