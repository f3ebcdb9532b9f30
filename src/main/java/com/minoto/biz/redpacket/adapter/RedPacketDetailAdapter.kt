/*
 * Binds each received red-packet record to one list row, filling the name, the amount and the
 * reward image, and setting the lucky marker from isLucker. A null item leaves its row unbound.
 */
package com.minoto.biz.redpacket.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.minoto.biz.redpacket.R
import com.minoto.biz.redpacket.bean.RedPacketDetail
import com.minoto.lib.imageloader.ImageLoader

class RedPacketDetailAdapter(list: MutableList<RedPacketDetail.ReceivedListBean>?) :
    BaseQuickAdapter<RedPacketDetail.ReceivedListBean, BaseViewHolder>(R.layout.biz_redpacket_detail_item, list) {

    var currentType:Int=0

    override fun convert(holder: BaseViewHolder, redPacket: RedPacketDetail.ReceivedListBean?) {
        if (redPacket == null) return
        holder.setText(R.id.redPacketDetailItemName, redPacket.nickName)
        // The Int amount is turned into text first, because an Int passed to setText would be read
        // as a string resource id.
        holder.setText(R.id.redPacketDetailItemNumber, redPacket.receivedAmount.toString())
        val iconImage = holder.getView<ImageView>(R.id.redPacketDetailItemIcon)
        ImageLoader.with(mContext)
            .load(redPacket.rewardImage)
            .into(iconImage)

        // The flag is true only when isLucker is exactly 1, so the default 0 or any other value
        // gives false.
        holder.setGone(R.id.redPacketDetailItemLuacker, redPacket.isLucker == 1)


    }

}
