/*
 * Builds the gift part of a rich-text chat message. Gifts are split by isSend() into sent and kept
 * groups, and the private helper writes each group as colored names, icons and counts. A joining
 * phrase goes before the kept group. A separate helper filters Gift lists by category.
 */
package com.valrotor.biz.im.richtext

import com.minoto.biz.base.bean.GiftBoxDetail
import com.minoto.biz.base.bean.gift.Gift
import com.minoto.biz.base.utils.DataUtils
import com.valrotor.live.R

fun RichTextSpannableBuilder.appendGiftList(gifts: List<GiftBoxDetail>) {
    val sendGiftList = gifts.filter { it.isSend() }
    val remaindGiftList = gifts.filter { !it.isSend() }
    appendSimpleGiftList(sendGiftList)
    // The joining phrase depends on whether anything was sent, so a message with only kept gifts
    // still reads as one clause. With no kept gifts, nothing follows the sent list.
    if (remaindGiftList.isNotEmpty()) {
        appendWithColorResId(
            if (sendGiftList.isEmpty()) {
                ", 自己得到"
            } else {
                "并自己得到"
            }, R.color.biz_live_chat_msg_gift_info
        )
        appendSimpleGiftList(remaindGiftList)
    }
}

fun filterGiftList(giftList: List<Gift>, categoryId: Int): List<Gift> {
    return giftList.filter { it.categoryId == categoryId }
}

private fun RichTextSpannableBuilder.appendSimpleGiftList(gifts: List<GiftBoxDetail>) {
    var isFirstInList = true
    gifts.forEach {
        if (!isFirstInList) {
            // The separator is written only between items, so one gift gives no comma and three
            // gifts give two.
            appendWithColorResId("，", R.color.biz_live_chat_msg_gift_info)
        }
        isFirstInList = false

        val giftName = DataUtils.toString(it.name)
        // Counts below 1 are shown as 1, so a count of 0 or -2 renders as x1.
        val count = "x${Math.max(it.count, 1)}"
        appendWithColorResId(giftName, R.color.biz_live_chat_msg_gift_info)
        append(" ")
        val firstImageSpan = appendGift(it.giftSn)
        // appendGift reports whether an image span was added. If none was, backDel(1) removes the
        // space appended just before it.
        if (!firstImageSpan) {
            backDel(1)//如果没有进行更换资源，就不需要进行空格
        } else {
            append(" ")
        }
        appendWithColorResId(count, R.color.biz_live_chat_msg_gift_info)
    }
}
