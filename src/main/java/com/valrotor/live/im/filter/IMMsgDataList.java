/*
 * Wraps the shown message list, capped at 100 entries by removing from the front. It tracks the
 * last appended item so a level-0 enter message can replace it, and it limits how many history
 * messages get added. Appends, history inserts and replacements all edit the same list, and front
 * trims also count against history inserts.
 */
package com.valrotor.live.im.filter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.valrotor.biz_basemodule.im.msg.MessageActions;
import com.valrotor.biz_basemodule.im.msg.MessageCustomContent;
import com.valrotor.common_define.beans.im.RoomChartMessage;
import com.valrotor.live.im.msg.IMMsgUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class IMMsgDataList {
    /**
     * Used only for log output.
     */
    SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss SSS", Locale.CHINA);
    private List<MessageCustomContent> msgList;
    /**
     * Set by appendData, replaceLast and setMsgList. An insert at an inner index leaves it alone,
     * so it is not always the list's real last element.
     */
    private MessageCustomContent lastData;
    private static final int MAX_HISTORY_COUNT = 5;
    private int historyCount;
    /**
     * Counts front trims made by limitSize, up to 7. From 6 on, history inserts stop.
     */
    private int overMsgCount;

    public IMMsgDataList(@Nullable List<MessageCustomContent> msgList) {
        setMsgList(msgList);
    }

    public void setMsgList(@Nullable List<MessageCustomContent> msgList) {
        // A non-null list is used directly, not copied, so every change here also shows in the
        // caller's list.
        this.msgList = msgList == null ? new ArrayList<MessageCustomContent>() : msgList;
        historyCount = 0;
        overMsgCount = 0;
        int size = this.msgList.size();
        if (size > 0) {
            lastData = this.msgList.get(size - 1);
        } else {
            lastData = null;
        }
    }

    @Nullable
    MessageCustomContent getLastData() {
        return lastData;
    }

    void appendData(@NonNull MessageCustomContent data) {
        msgList.add(data);
        lastData = data;
        limitSize();
    }

    void appendHistoryData(@NonNull MessageCustomContent data) {
        if (overMsgCount >= MAX_HISTORY_COUNT + 1) {
            // 不再插入历史数据，认为加入了足够多的历史数据
            return;
        }
        // This applies only while no trim has happened. After 5 history items, each new one first
        // removes index 1, leaving index 0 (where the announcement sits) alone. For example,
        // historyCount 5 means remove index 1, then historyCount becomes 6.
        if (overMsgCount <= 0) {
            // 有新消息进来之前可以插入历史消息
            if (historyCount < MAX_HISTORY_COUNT) {
                Log.w("zzh", MAX_HISTORY_COUNT + "条历史消息未满，继续添加");
            } else {
                // 数量满了，移除第二条，不操作第一条
                msgList.remove(1);
                Log.w("zzh", MAX_HISTORY_COUNT + "条历史消息已满 顶替历史消息");
            }
        }
        historyCount++;
        // Defaults to the end of the list. The scan skips announcements and stops at the first
        // item that isOldMsg reports against the new data. In [notice, a, b], if b is the first
        // such item, the index is 2.
        int index = msgList.size();

        for (int i = 0; i < msgList.size(); i++) {
            MessageCustomContent item = msgList.get(i);
            if (IMMsgUtils.isRoomAdvocacyMsg(item)) {
                // 过滤公告讯息
                continue;
            }
            if (IMMsgUtils.isOldMsg(item, data)) {
                // 最近一个大于数据的位置为插入位置
                Log.w("zzh", i + ":olddata > newdata 跳出");
                index = i;
                break;
            }
            Log.w("zzh", i + ":olddata <= newdata");
        }
        Log.w("zzh", "插入位置：" + index);
        insertData(index, data);
    }

    void insertData(int index, @NonNull MessageCustomContent data) {
        // An out-of-range index, including size (appendHistoryData's default), goes through
        // appendData, so that item becomes lastData.
        if (index < 0 || index >= msgList.size()) {
            appendData(data);
        } else {
            msgList.add(index, data);
            limitSize();
        }
    }

    private void limitSize() {
        // For example, an append that makes 101 entries removes index 0 once and raises
        // overMsgCount. The announcement at index 0 can be trimmed this way.
        while (msgList.size() > 100) {
            msgList.remove(0);
            if (overMsgCount <= MAX_HISTORY_COUNT + 1) {
                overMsgCount++;
            }
        }
    }

    void replaceLast(@NonNull MessageCustomContent data) {
        // List.remove(Object) removes the first element equal to lastData. If that item was
        // already trimmed, nothing is removed and the list grows by one.
        if (lastData != null) {
            msgList.remove(lastData);
        }
        msgList.add(data);
        lastData = data;
    }

    public int size() {
        return msgList.size();
    }

    public void clear() {
        msgList.clear();
        lastData = null;
        historyCount = 0;
        overMsgCount = 0;
    }

    void log() {
        for (MessageCustomContent item : msgList) {
            logItem(item);
        }
    }

    private void logItem(@NonNull MessageCustomContent data) {
        // Assumes every item has a frame body with data, and that chart-action items hold a
        // RoomChartMessage. Otherwise this throws.
        MessageCustomContent.FrameBody frameBody1 = data.getFrameBody();
        String action = frameBody1.getAction();
        long l = data.getFrameBody().time;
        if (MessageActions.ACTION_ENTER_ROOM_LIST.equals(action)) {
            Log.w("zzh", "---- " + format.format(new Date(l)) + " 进房消息：" + frameBody1.getData().getFromUser().nickname);
        } else if (MessageActions.ACTION_PUBLIC_CHART_MESSAGE.equals(action)) {
            RoomChartMessage chartMessage = (RoomChartMessage) frameBody1.getData();
            Log.w("zzh", "---- " + format.format(new Date(l)) + " 聊天消息：" + chartMessage.getContent());
        } else {
            Log.w("zzh", "---- " + format.format(new Date(l)) + " 其他消息");
        }
    }


    public MessageCustomContent get(int position) {
        return msgList.get(position);
    }
}
