/*
 * Builds MessageCustomContent frames on the device, with no server round trip: a room slogan, the
 * current user's own entry notice, an entry notice for the high-fans action, and a public chat
 * frame rebuilt from a HistoryMsg. Each method fills a FrameBody with an action, the current time
 * and a formSource tag, then attaches a BaseMessage payload and wraps it. IMMsgUtils reads these
 * tags back; for example, isRoomAdvocacyMsg matches the tag 4 set here.
 */
package com.valrotor.live.im.msg;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.biz_basemodule.im.msg.MessageActions;
import com.valrotor.biz_basemodule.im.msg.MessageCustomContent;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.common_define.beans.AnchorUserGroup;
import com.valrotor.common_define.beans.RoomGuestVo;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.UserInfoBean;
import com.valrotor.common_define.beans.im.HistoryMsg;
import com.valrotor.common_define.beans.im.RoomChartMessage;
import com.valrotor.common_define.beans.im.RoomEnterMessage;
import com.valrotor.common_define.beans.im.RoomVisitFlowMessage;
import com.valrotor.live.R;

public class IMLocalMsgFactory {
    /**
     * 房间口号
     */
    public static MessageCustomContent createRoomAdvocacyMsg(@NonNull Context context) {
        MessageCustomContent message = new MessageCustomContent();

        MessageCustomContent.FrameBody frameBody = new MessageCustomContent.FrameBody();
        frameBody.setAction(MessageActions.ACTION_PUBLIC_CHART_MESSAGE);
        frameBody.time = System.currentTimeMillis();
        // Tag 4 marks the slogan. IMMsgUtils.isRoomAdvocacyMsg detects it by this value alone, so
        // changing it breaks that check.
        frameBody.formSource = 4;

        RoomChartMessage chartMessage = new RoomChartMessage();
        // The text comes from string resources, so the slogan follows the app's resource
        // configuration. The context is needed only for this lookup.
        chartMessage.setContent(context.getResources().getString(R.string.room_advocacy_declaration));
        frameBody.setData(chartMessage);

        message.setFrameBody(frameBody);
        return message;
    }

    /**
     * 加入房间信息
     */
    public static MessageCustomContent createMeEnterMsg(@Nullable RoomGuestVo roomGuestVo){
        MessageCustomContent message = new MessageCustomContent();

        MessageCustomContent.FrameBody frameBody = new MessageCustomContent.FrameBody();
        frameBody.setAction(MessageActions.ACTION_ENTER_ROOM_LIST);
        frameBody.time = System.currentTimeMillis();
        // Tag 2 marks a locally built entry notice. IMMsgUtils.isFromRemote tests for tag 1, so
        // frames with tag 2 do not count as remote.
        frameBody.formSource = 2;

        RoomEnterMessage roomEnterMessage = new RoomEnterMessage();

        // The fan group is copied only when it carries a non-zero user id. A null guest, a null
        // group or a userId of 0 leaves anchorUserGroup unset, and the rich text handlers then
        // skip the fans badge.
        if(roomGuestVo != null && roomGuestVo.anchorUserGroup != null &&roomGuestVo.anchorUserGroup.userId != 0 ){
            roomEnterMessage.anchorUserGroup = roomGuestVo.anchorUserGroup;
        }

        UserInfoBase userInfoBaseMe = new UserInfoBase();
        // The user id and the profile fields come from two different managers. The id can
        // therefore be set while the account profile is null, and the reverse can also happen.
        UserInfoBean userInfoBean = UqAccountManager.getInstance().getUserInfo();
        // A non-numeric or missing id makes parseInt throw. The exception is only logged and
        // userId keeps its default, so the message is still built and returned.
        try {
            userInfoBaseMe.userId = Integer.parseInt(UserManager.getInstance().getUserId());
        }catch (Exception e){
            Log.e("IMMsg", "IMLocalMsgFactory createMeEnterMsg userId error");
        }
        // Without a profile, nickname, rich level and role stay unset. A patroller gets role 3,
        // which the rich text handlers render as a super badge before the name.
        if(userInfoBean != null) {
            userInfoBaseMe.nickname = userInfoBean.getNickname();
            userInfoBaseMe.richLevel = userInfoBean.getRichLevel();
            //是否是巡查员
            userInfoBaseMe.userRole = userInfoBean.isPatroller() ? 3 : 0;
        }
        roomEnterMessage.setFromUser(userInfoBaseMe);
        frameBody.setData(roomEnterMessage);

        message.setFrameBody(frameBody);
        return message;
    }

    /**
     * 加入房间信息
     */
    public static MessageCustomContent createHeightFansJoinRoom(@Nullable RoomGuestVo roomGuestVo){
        MessageCustomContent message = new MessageCustomContent();

        MessageCustomContent.FrameBody frameBody = new MessageCustomContent.FrameBody();
        frameBody.setAction(MessageActions.ACTION_HEIGHT_FANS_JOIN_ROOM);
        frameBody.time = System.currentTimeMillis();
        frameBody.formSource = 2;

        // Same construction as createMeEnterMsg, but with a RoomVisitFlowMessage payload and the
        // high-fans action. IMMsgUtils.getEnterUserInfo therefore returns null for this frame.
        RoomVisitFlowMessage roomEnterMessage = new RoomVisitFlowMessage();

        if(roomGuestVo != null && roomGuestVo.anchorUserGroup != null &&roomGuestVo.anchorUserGroup.userId != 0 ){
            roomEnterMessage.anchorUserGroup = roomGuestVo.anchorUserGroup;
        }
        // show is set to 1 unconditionally.
        roomEnterMessage.show = 1;
        UserInfoBase userInfoBaseMe = new UserInfoBase();
        UserInfoBean userInfoBean = UqAccountManager.getInstance().getUserInfo();
        try {
            userInfoBaseMe.userId = Integer.parseInt(UserManager.getInstance().getUserId());
        }catch (Exception e){
            Log.e("IMMsg", "IMLocalMsgFactory createMeEnterMsg userId error");
        }
        if(userInfoBean != null) {
            userInfoBaseMe.nickname = userInfoBean.getNickname();
            userInfoBaseMe.richLevel = userInfoBean.getRichLevel();
            //是否是巡查员
            userInfoBaseMe.userRole = userInfoBean.isPatroller() ? 3 : 0;
        }
        roomEnterMessage.setFromUser(userInfoBaseMe);
        frameBody.setData(roomEnterMessage);

        message.setFrameBody(frameBody);
        return message;
    }

    /**
     * 历史消息转换成公聊消息
     */
    public static MessageCustomContent createHistoryMsg(@NonNull HistoryMsg historyMsg){
        Log.w("IMMsg", "HistoryMsg:" + historyMsg.content);
        MessageCustomContent message = new MessageCustomContent();

        MessageCustomContent.FrameBody frameBody = new MessageCustomContent.FrameBody();
        frameBody.setAction(MessageActions.ACTION_PUBLIC_CHART_MESSAGE);
        frameBody.time = System.currentTimeMillis();
        // Tag 3 marks a frame rebuilt from history. Its time is the moment of conversion, not the
        // original send time, so isOldMsg orders these frames by when they were converted.
        frameBody.formSource = 3;

        RoomChartMessage roomChartMessage = new RoomChartMessage();
        roomChartMessage.fromUser = new UserInfoBase();
        roomChartMessage.fromUser.userId = historyMsg.userId;
        roomChartMessage.fromUser.nickname = historyMsg.nickName;
        // richLevel is stored as text, so a numeric 0 becomes "0", the exact string
        // IMMsgUtils.isLevel0EnterMsg compares against.
        roomChartMessage.fromUser.richLevel = historyMsg.richLevel + "";
        roomChartMessage.fromUser.userRole = historyMsg.userRole;

        // A userLevel of 0 leaves no fans group attached. Any other value builds a group holding
        // only that level, and the handlers draw a fans badge only when that level is above 0.
        if(historyMsg.userLevel != 0){
            roomChartMessage.anchorUserGroup = new AnchorUserGroup();
            roomChartMessage.anchorUserGroup.userLevel = historyMsg.userLevel;
        }

        roomChartMessage.setContent(historyMsg.content);

        roomChartMessage.chatType = historyMsg.chatType;

        frameBody.setData(roomChartMessage);

        message.setFrameBody(frameBody);
        return message;
    }

}
