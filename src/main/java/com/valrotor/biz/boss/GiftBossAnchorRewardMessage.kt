/*
 * Anchor-side gift boss reward message. The reward dialog reads its name, count and expiry time
 * from it. Visibility is stored as an int flag and exposed as a Boolean through visible().
 */
package com.valrotor.biz.boss

import android.os.Parcel
import android.os.Parcelable

import com.minoto.biz.base.bean.im.BaseMessage

/**
 * 主播端 礼物大boss 奖励消息
 */
class GiftBossAnchorRewardMessage() : BaseMessage() {
    var type: Int = 0
    var id: String = "0"
    var rewardType: Int = 0
    var rewardName: String = ""
    var rewardNum: Int = 0 //奖励数量
    var expireTime: Long = 0L // 过期时间

    /**
     * 是否可见
     */
    private var visible: Int = 0

    constructor(parcel: Parcel) : this() {
    }

    fun visible(): Boolean {
        // Only the value 1 counts as visible, so 0 and any other number give false.
        return visible == 1
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        TODO("Not yet implemented")
    }

    override fun describeContents(): Int {
        TODO("Not yet implemented")
    }

    companion object CREATOR : Parcelable.Creator<GiftBossAnchorRewardMessage> {
        /**
         * Each call builds a new instance through the Parcel constructor.
         */
        override fun createFromParcel(parcel: Parcel): GiftBossAnchorRewardMessage {
            return GiftBossAnchorRewardMessage(parcel)
        }

        override fun newArray(size: Int): Array<GiftBossAnchorRewardMessage?> {
            // The returned array has the requested size, with every slot null.
            return arrayOfNulls(size)
        }
    }

}
