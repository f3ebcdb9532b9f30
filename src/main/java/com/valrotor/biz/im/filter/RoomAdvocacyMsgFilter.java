/*
 * Intercepts every room advocacy message: the first is recorded and inserted at the head of the
 * pending list through insertData, and later ones are discarded. hasRoomAdvocacyMsg reports
 * whether one was placed.
 */
package com.valrotor.biz.im.filter;

import android.util.Log;

import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.im.msg.IMMsgUtils;

public class RoomAdvocacyMsgFilter implements IMsgFilter {

    private UqImMessage roomAdvocacyMsg;

    @Override
    public boolean filter(IMMsgDataList list, UqImMessage uqImMessage) {
        if (!IMMsgUtils.isRoomAdvocacyMsg(uqImMessage)) {
            return false;
        }
        if (roomAdvocacyMsg != null) {
            Log.w("MsgFilter", "room advocacy info from local filter");
        } else {
            Log.w("MsgFilter", "room advocacy info from local");
            roomAdvocacyMsg = uqImMessage;
            list.insertData(0, uqImMessage);
        }
        return true;
    }

    public boolean hasRoomAdvocacyMsg() {
        return roomAdvocacyMsg != null;
    }
}
