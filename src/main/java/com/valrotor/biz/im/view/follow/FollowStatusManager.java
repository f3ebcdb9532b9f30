/*
 * Tracks which chat messages currently show a "followed" marker after the user follows the room
 * host from a message. A click either starts a follow, asking for login first if needed, or, when
 * already followed, shows the marker again. A successful follow reaches showAutoHiddenFollow
 * through MyFollowListener. Each shown marker stores its start time in followTimeMap, and a
 * delayed FollowedHiddenHandler message removes it five seconds later; both steps refresh the
 * adapter. The handler is created without a Looper argument, so the manager must be built on a
 * thread that has one, and hideFollow then runs on that thread.
 */
package com.valrotor.biz.im.view.follow;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.RoomFollowMessage;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.follow.FollowUtils;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.im.view.ChatListAdapter;
import com.valrotor.biz.task.utils.TaskReportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowStatusManager {

    private static final long FOLLOW_AUTO_HIDE_TIME = 5 * 1000;

    private boolean isFollowed;
    private String roomId;
    private long roomUserId = -1;
    /**
     * Keys are matched through UqImMessage's equals and hashCode; a key's presence means its
     * marker is shown, and the value records when.
     */
    private Map<UqImMessage, FollowTime> followTimeMap = new HashMap<>();

    private Context context;
    private ChatListAdapter listAdapter;
    private Handler handler;

    public FollowStatusManager(Context context, ChatListAdapter listAdapter) {
        this.context = context;
        this.listAdapter = listAdapter;
        this.handler = new FollowedHiddenHandler(this);
    }

    /**
     * 清除超时的关注提示
     */
    private void clearTimeoutFollowed() {
        // Keys are collected first and removed afterwards, since removing inside the entry-set
        // loop would throw ConcurrentModificationException.
        List<UqImMessage> removeList = new ArrayList<>();
        long currentTime = System.currentTimeMillis();
        for (Map.Entry<UqImMessage, FollowTime> entry : followTimeMap.entrySet()) {
            if (currentTime - entry.getValue().time > FOLLOW_AUTO_HIDE_TIME) {
                removeList.add(entry.getKey());
            }
        }
        for (UqImMessage key : removeList) {
            followTimeMap.remove(key);
        }
    }

    /**
     * 处理点击关注
     */
    public void handleFollowClick(UqImMessage uqImMessage) {
        // Entries older than five seconds are pruned before either branch runs.
        clearTimeoutFollowed();
        if (isFollowed) {
            //已关注
            FollowUtils.eventClickFollow("attention_click", roomUserId + "", 2, false);
            showAutoHiddenFollow(uqImMessage);
        } else {
            //未关注
            follow(uqImMessage);
            TaskReportUtils.reportFollowGuideClick(1);
        }
    }

    /**
     * 关注任务
     */
    private void follow(UqImMessage uqImMessage) {
        // A logged-out user gets a source-0 report and a login prompt, and this click then ends.
        if (!QuAccountManager.getInstance().isLogin()) {
            FollowUtils.eventClickFollow("attention_click", roomUserId + "", 0, false);
            QuAccountManager.getInstance().login(context);
            return;
        }
        MyFollowListener listener = new MyFollowListener(this, uqImMessage, roomUserId);
        FollowUtils.followHost(context, roomId, roomUserId, listener);
    }

    /**
     * 改变未显示关注按钮
     * @param uqImmessage
     */
    private void changeShowFollowBtn(UqImMessage uqImmessage) {
        FrameBody frameBody = uqImmessage.getFrameBody();
        if (frameBody == null) {
            return;
        }
        String action = frameBody.getAction();
        BaseMessage data = frameBody.getData();
        // Only a frame with an action and RoomFollowMessage data is changed. The flag is cleared
        // in place, so the next adapter bind hides the follow button for that message.
        if (action != null && data != null) {
            if (!(data instanceof RoomFollowMessage)) {
                return;
            }
            RoomFollowMessage baseMessage = (RoomFollowMessage) data;
            baseMessage.isShowFollowBtn = false;
        }
    }

    /**
     * 显示关注标识并定时自动隐藏
     *
     */
    void showAutoHiddenFollow(UqImMessage message) {
        FollowTime followTime = new FollowTime();
        followTime.time = System.currentTimeMillis();

        // Putting an equal message again only refreshes its start time.
        followTimeMap.put(message, followTime);
        QuLogUtils.w("qlog", "follow put:" + message);
        // 更改数据源中是否显示关注标志
        changeShowFollowBtn(message);

        Message handlerMessage = handler.obtainMessage(FollowedHiddenHandler.MSG_AUTO_HIDDEN_FOLLOW);
        handlerMessage.obj = message;
        handler.sendMessageDelayed(
                handlerMessage,
                FOLLOW_AUTO_HIDE_TIME
        );
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    void hideFollow(UqImMessage message) {
        followTimeMap.remove(message);
        QuLogUtils.w("qlog", "follow remove:" + message);
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    public void setRoomHostUserId(String roomHostUserId, String roomId) {
        this.roomId = roomId;
        try {
            // A null or non-numeric id leaves roomUserId at -1, which follow then passes on.
            this.roomUserId = Long.valueOf(roomHostUserId);
        } catch (Exception e) {
            QuLogUtils.e("qlog", "解析用户id异常");
            this.roomUserId = -1;
        }
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public boolean isShowFollowed(UqImMessage message) {
        return followTimeMap.containsKey(message);
    }

    class FollowTime {
        long time = -1;
    }
}
