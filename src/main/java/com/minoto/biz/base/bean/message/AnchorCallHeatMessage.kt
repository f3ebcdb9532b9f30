/*
 * Message holding an anchor id, content text and a user heat limit that can travel through an
 * Android Parcel. The Parcel constructor must read string, string, int in the same order
 * writeToParcel writes them. Otherwise every later value is misread.
 */
package com.minoto.biz.base.bean.message

import android.os.Parcel
import android.os.Parcelable
import com.minoto.biz.base.bean.im.BaseMessage

/**
 * anchorId:主播id
 * content:内容
 * userHeatLimit：用户热度上限
 */
class AnchorCallHeatMessage : BaseMessage {
    constructor(anchorId: String?, content: String?, userHeatLimit: Int) {
        this.anchorId = anchorId
        this.content = content
        this.userHeatLimit = userHeatLimit
    }

    constructor(parcel: Parcel) {
        anchorId = parcel.readString()
        content = parcel.readString()
        userHeatLimit = parcel.readInt()
    }

    var anchorId: String? = null
    var content: String? = null
    var userHeatLimit = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(anchorId)
        parcel.writeString(content)
        parcel.writeInt(userHeatLimit)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * unmarshalling looks up to call the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<AnchorCallHeatMessage> {
        override fun createFromParcel(parcel: Parcel): AnchorCallHeatMessage {
            return AnchorCallHeatMessage(parcel)
        }

        override fun newArray(size: Int): Array<AnchorCallHeatMessage?> {
            return arrayOfNulls(size)
        }
    }
}
