/*
 * Mutable holder for one red-packet update handed to updateRedPacket. Most fields start null until
 * filled, enableTime and waitTime default to 30, and totalCount and timestamp default to 0.
 */
package com.minoto.api.redpacket

import androidx.annotation.IntDef

class RedPacketQuery {
    var enableTime: Int = 30 //显示时间
    var waitTime = 30
    var packetId: Int? = null
    var packetList: ArrayList<PacketListBean>? = null
    var roomId: String? = null
    var sendUserId: Int? = null //发送者ID
    var sendNickName: String? = null
    var title: String? = null
    var packetIcon: String? = null
    var totalCount: Int = 0 //总人数
    var timestamp: Long = 0

    class PacketListBean {
        var subType = 0
        var packetId: Int = 0
        var nickName: String? = null
        var avatar: String? = null
        var countdownStartTime: Long = 0
        var startTime: Long = 0
        var progressMaxProgress: Long = 0
        var type = RedPackedType.TYPE_GIFT
    }

    /**
     * Limits type values to 1 or 2 only as a lint check. SOURCE retention drops it at runtime, so
     * type stays a plain Int.
     */
    @IntDef(RedPackedType.TYPE_GIFT, RedPackedType.TYPE_ZUAN)
    @Retention(
        AnnotationRetention.SOURCE
    )
    annotation class RedPackedType {
        companion object {
            /**
             * 礼物红包
             */
            const val TYPE_GIFT = 1

            const val TYPE_ZUAN = 2
        }
    }
}
