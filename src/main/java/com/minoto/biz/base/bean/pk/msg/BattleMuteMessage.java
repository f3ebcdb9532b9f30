/*
 * Holds a battle mute state for a room: the room id, a battle number and a volume level, as a
 * BaseMessage subclass.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;

import com.minoto.biz.base.bean.im.BaseMessage;

/**
 * PK禁麦状态
 */
public class BattleMuteMessage extends BaseMessage {

    /**
     * 房间号
     */
    public String roomId;

    public String battleNo;

    public int volume;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
