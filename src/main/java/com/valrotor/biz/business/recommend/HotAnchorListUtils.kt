/*
 * Helpers for the hot-anchor block in the recommend feed. One maps a slot number counted among
 * live-type items to a position in the full list. The other strips anchors already on the home
 * list out of the hot-anchor contents, changing the passed item's list in place.
 */
package com.valrotor.biz.business.recommend

import com.minoto.biz.base.bean.RecommendPageItem
import com.minoto.biz.base.bean.RoomItem
import com.minoto.biz.base.utils.DataUtils
import com.minoto.lib.base.utils.EmptyCheckUtils

object HotAnchorListUtils {

    /**
     * 计算 HotLive 实际摆放的坑位
     */
    fun calculateHotAnchorIndex(index: Int, recommendData: List<RecommendPageItem>?): Int {
        return when {
            // A negative slot always maps to position 0, and a null list returns the slot
            // unchanged.
            index < 0 -> {
                0
            }
            recommendData == null -> {
                index
            }
            else -> {
                var count = 0
                // Each item of one of the three counted types adds one, and the position of the
                // item that brings the count to index + 1 is returned. Example: index 1 over
                // [live, other, live] returns 2.
                recommendData.forEachIndexed { i, item ->
                    if (item.itemType == RecommendPageItem.RECOMMEND_LIVE_ITEM) count++
                    if (item.itemType == RecommendPageItem.RECOMMEND_LIVE_ENTER_ROOM_LOOP) count++
                    if (item.itemType == RecommendPageItem.RECOMMEND_HOME_HOT_ANCHOR_LIST) count++
                    if (count == index + 1) return i
                }
                // When there are fewer than index + 1 counted items, the slot number is returned
                // unchanged.
                index
            }
        }
    }

    /**
     * 从热门主播列表中去除首页已有的主播
     */
    fun removeRecommendHost(org: RecommendPageItem, homeList: List<RoomItem>): RecommendPageItem? {
        val hotAnchorList = org.hotAnchorList?.contents
        // An empty or missing hot-anchor list yields null, while an empty home list leaves org
        // untouched.
        if (EmptyCheckUtils.isListEmpty(hotAnchorList)) {
            return null
        }

        if (EmptyCheckUtils.isListEmpty(homeList)) {
            return org
        }

        val roomItemList = deduplicateRoomList(hotAnchorList!!, homeList as MutableList<RoomItem>)
        org.hotAnchorList.contents = roomItemList
        return org
    }

    private fun deduplicateRoomList(hotAnchorList: MutableList<RoomItem>, homeList: MutableList<RoomItem>): MutableList<RoomItem> {
        if (DataUtils.isEmpty(hotAnchorList)) {
            return ArrayList()
        } else if (DataUtils.isEmpty(homeList)) {
            return hotAnchorList
        }

        val anchorList = mutableListOf<RoomItem>()
        anchorList.addAll(homeList)
        val oldHotList = ArrayList(hotAnchorList)
        // Looping over a copy lets entries be removed from hotAnchorList safely. Matching uses
        // RoomItem equality, so every entry equal to a home item is dropped.
        oldHotList.forEach {
            if (anchorList.contains(it)) {
                hotAnchorList.remove(it)
            }
        }

        return hotAnchorList
    }
}
