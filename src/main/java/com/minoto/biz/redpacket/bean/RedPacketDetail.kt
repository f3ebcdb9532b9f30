/*
 * Response bean for grab info: packet counters, a type and an optional list of per-user receipts.
 */
package com.minoto.biz.redpacket.bean

class RedPacketDetail {

    var packetId:Int = 0
    var totalCount:Int =0
    var receivedCount:Int=0
    var type:Int = 0
    var receivedList:MutableList<ReceivedListBean>? = null



    /**
     * Each entry becomes one row in RedPacketDetailAdapter, which compares isLucker with 1.
     */
    class ReceivedListBean {

        var userId:Int = 0
        var nickName:String? = null
        var rewardImage:String? = null
        var receivedTime:String? = null
        var receivedAmount:Int = 0
        var isLucker:Int = 0

    }
}
