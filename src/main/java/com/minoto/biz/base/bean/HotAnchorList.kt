/*
 * Holds recommended rooms grouped under Int keys; stays null until assigned.
 */
package com.minoto.biz.base.bean

//获取热门主播
class HotAnchorList {
    var recommendData: Map<Int, List<RoomItem>>? = null
}
