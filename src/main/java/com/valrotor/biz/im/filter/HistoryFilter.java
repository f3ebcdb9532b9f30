/*
 * Splits history messages from live ones, but only once the room advocacy message has arrived.
 * Before that, each message passes through while being checked for advocacy. Afterwards, history
 * public-chat messages are appended to the history data and other history messages are discarded,
 * both returning true. The first live message after that stops further history chat from being
 * appended.
 */
package com.valrotor.biz.im.filter;

import android.util.Log;

import com.minoto.biz.base.bean.im.FrameBody;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.im.msg.IMMsgUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class HistoryFilter implements IMsgFilter {

    private long enterTime = System.currentTimeMillis();
    private boolean hasRoomAdvocacyMsg;
    private boolean canReceiveHistory = true;

    public HistoryFilter() {
        new SimpleDateFormat("hh:mm:ss SSS", Locale.CHINA);
    }

    @Override
    public boolean filter(IMMsgDataList msgDataList, UqImMessage uqImMessage) {
        if (!hasRoomAdvocacyMsg) {

            Log.w("xyz", "历史消息处理 还没收到公告信息");

            hasRoomAdvocacyMsg = IMMsgUtils.isRoomAdvocacyMsg(uqImMessage);
            if (hasRoomAdvocacyMsg) {
                Log.w("xyz", "历史消息处理 收到公告信息");
            }
            // Returns false even for the advocacy message itself, so ChatMsgFilter keeps
            // processing it.
            return false;
        } else {
            if (isHistoryMsg(uqImMessage)) {

                Log.w("xyz", "历史消息");

                // Example: history chat arriving after the first live message fails this test and
                // is discarded.
                if (canReceiveHistory && IMMsgUtils.isPublicChatMsg(uqImMessage)) {
                    //历史聊天消息 加入集合
                    Log.w("xyz", "加入历史聊天消息");
                    msgDataList.appendHistoryData(uqImMessage);

                } else {
                    Log.w("xyz", "丢弃历史其他消息");
                }
                return true;
            } else {
                // This is one-way, because nothing sets canReceiveHistory back to true within this
                // instance.
                canReceiveHistory = false;
                return false;
            }
        }
    }

    private boolean isHistoryMsg(UqImMessage msg) {
        FrameBody frameBody = msg.getFrameBody();
        if (frameBody == null) return false;
        // A frame counts as history only when formSource equals 3, and a message with no frame
        // body counts as live.
        boolean isHistory = frameBody.formSource == 3;
        return isHistory;
    }
}
