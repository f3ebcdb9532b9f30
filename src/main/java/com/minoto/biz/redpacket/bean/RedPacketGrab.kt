/*
 * Response bean for a grab, describing the reward, its titles, its status flags and the amount
 * received.
 */
package com.minoto.biz.redpacket.bean

class RedPacketGrab {

    var packetId: Int = 0
    var rewardName: String? = null
    var rewardImage: String? = null
    var subTitle: String? = null
    var title: String? = null
    var status: Int = 0
    var receivedAmount: Int = 0
    var relateId: String? = null
    var isReceived: Int = 0

}
