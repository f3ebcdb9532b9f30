/*
 * Decides which messages are history and handles them, but only once the room announcement has
 * been seen. Until then every message passes through. After that, messages with formSource 3 are
 * swallowed. Public chat ones among them are added to the list by IMMsgDataList, but only until
 * the first live message arrives. Each instance works for one room session.
 */
package com.valrotor.live.im.filter;

import android.support.annotation.NonNull;
import android.util.Log;

import com.valrotor.biz_basemodule.im.msg.MessageCustomContent;
import com.valrotor.live.im.msg.IMMsgUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HistoryFilter implements IMsgFilter {
    private long enterTime;
    private boolean canReceiveHistory = true;
    private boolean hasRoomAdvocacyMsg;

    public HistoryFilter() {
        enterTime = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss SSS", Locale.CHINA);
        Log.w("zzh", "------> " + format.format(new Date(enterTime)) + " <--------");
    }

    @Override
    public boolean filter(@NonNull IMMsgDataList list, @NonNull MessageCustomContent content) {
        // The announcement also returns false here, so it still reaches RoomAdvocacyMsgFilter.
        // History messages that arrive before it are treated as live.
        if (!hasRoomAdvocacyMsg) {
            Log.w("zzh", "历史消息处理 还没收到公告信息");
            hasRoomAdvocacyMsg = IMMsgUtils.isRoomAdvocacyMsg(content);
            if (hasRoomAdvocacyMsg) {
                Log.w("zzh", "历史消息处理 收到公告信息");
            }
            return false;
        }
        boolean isHistory = false;
        if (isHistoryMsg(content)) {
            Log.w("zzh", "历史消息");
            if (canReceiveHistory && IMMsgUtils.isPublicChatMsg(content)) {
                Log.w("zzh", "加入历史聊天消息");
                list.appendHistoryData(content);
            } else {
                Log.w("zzh", "丢弃历史其他消息");
            }
            isHistory = true;
        } else {
            // The first live message after the announcement closes the window for good. Later
            // history messages are still swallowed but no longer added.
            canReceiveHistory = false;
        }
        return isHistory;
    }

    private boolean isHistoryMsg(@NonNull MessageCustomContent content) {
        boolean isHistoryMsg = false;
        MessageCustomContent.FrameBody frameBody = content.getFrameBody();
        if (frameBody == null) {
            return false;
        }
        if (frameBody.formSource == 3) {
            isHistoryMsg = true;
        }
        return isHistoryMsg;
    }
}
