/*
 * Message that updates the gift boss task, with the same three counts as the task info response.
 */
package com.valrotor.biz.boss

import android.os.Parcel
import android.os.Parcelable

import com.minoto.biz.base.bean.im.BaseMessage

/**
 * 更新 礼物大boss 任务信息
 */
class GiftBossTaskMessage() : BaseMessage() {
    var currentRoomNum: Int = 0
    var roomNum: Int = 0
    var lotteryNum: Int = 0

    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        TODO("Not yet implemented")
    }

    override fun describeContents(): Int {
        TODO("Not yet implemented")
    }

    companion object CREATOR : Parcelable.Creator<GiftBossTaskMessage> {
        /**
         * Recreates an instance from a Parcel through the Parcel constructor.
         */
        override fun createFromParcel(parcel: Parcel): GiftBossTaskMessage {
            return GiftBossTaskMessage(parcel)
        }

        override fun newArray(size: Int): Array<GiftBossTaskMessage?> {
            // Every slot in the returned array starts as null.
            return arrayOfNulls(size)
        }
    }

}
