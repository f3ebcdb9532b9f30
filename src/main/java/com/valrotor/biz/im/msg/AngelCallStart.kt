/*
 * Defines an IM message on top of BaseMessage whose Gson fields carry a content string and the
 * JSON key callAngelId, exposed as id. Its Parcelable CREATOR builds instances through the Parcel
 * constructor and fills new arrays with nulls.
 */
package com.valrotor.biz.im.msg

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.minoto.biz.base.bean.im.BaseMessage

class AngelCallStart : BaseMessage {

    @SerializedName("content")
    public var content: String? = null

    @SerializedName("callAngelId")
    public var id: Long? = 0;


    constructor(parcel: Parcel) : super() {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AngelCallStart> = object : Parcelable.Creator<AngelCallStart> {
            override fun createFromParcel(parcel: Parcel): AngelCallStart {
                return AngelCallStart(parcel);
            }

            override fun newArray(size: Int): Array<AngelCallStart?> {
                return arrayOfNulls(size);
            }
        }
    }

}
