/*
 * Keeps only the first announcement message, placing it at index 0 itself. It returns true so
 * ChatMsgFilter does not add it a second time. Any later announcement is dropped.
 */
package com.valrotor.live.im.filter;

import android.support.annotation.NonNull;
import android.util.Log;

import com.valrotor.biz_basemodule.im.msg.MessageCustomContent;
import com.valrotor.live.im.msg.IMMsgUtils;

public class RoomAdvocacyMsgFilter implements IMsgFilter {
    private MessageCustomContent roomAdvocacyMsg;

    @Override
    public boolean filter(@NonNull IMMsgDataList list, @NonNull MessageCustomContent content) {
        if (!IMMsgUtils.isRoomAdvocacyMsg(content)) {
            return false;
        }
        // On an empty list, index 0 is out of range, so insertData appends the announcement and it
        // becomes lastData.
        if (roomAdvocacyMsg != null) {
            Log.w("zzh", "room advocacy info from local filter");
            return true;
        } else {
            Log.w("zzh", "room advocacy info from local");
            // 第一次走
            roomAdvocacyMsg = content;
            // 插入到第一个位置而不是跟随历史插入
            list.insertData(0, content);
            return true;
        }
    }
}
