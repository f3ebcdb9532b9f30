/*
 * Message payload that carries a RedPacketQuery. Its Parcelable methods report no special contents
 * and write nothing to the parcel.
 */
package com.valrotor.biz.im.msg;

import android.os.Parcel;

import com.minoto.api.redpacket.RedPacketQuery;
import com.minoto.biz.base.bean.im.BaseMessage;

public class PacketGivenMessage extends BaseMessage {

    public RedPacketQuery packetGivenInfo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
