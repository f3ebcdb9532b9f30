package com.minoto.biz.redpacket

/**
 * @Description: EventBus 常量
 */
object BusTag {
    /**
     * Subscribers match on these strings, so a change must be made on both sides.
     */
    const val BUS_TAG_CHECK_NEXT = "biz_redpacket_checknext"
    const val BUS_TAG_REDPACKET_LIST_CHANGE = "biz_redpacket_redpacket_list_change"
}
