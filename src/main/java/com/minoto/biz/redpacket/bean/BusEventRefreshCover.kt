/*
 * Carries a query result, the current packet, a room id and a time value.
 */
package com.minoto.biz.redpacket.bean

import com.minoto.api.redpacket.RedPacketQuery

class BusEventRefreshCover(
    var mRedPacketQuery: RedPacketQuery,
    var mCurrentRedpacket: RedPacketQuery.PacketListBean?,
    var mRoomId: String?,var mCurrentTim:Long
)
