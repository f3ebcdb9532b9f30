/*
 * Stateless predicates that classify a MessageCustomContent frame by its formSource tag, its
 * action string or its payload type. Each check treats a missing FrameBody as a non-match and
 * returns false or null instead of throwing. The source tags are the values set in
 * IMLocalMsgFactory: 1 is tested as remote and 4 as the room slogan.
 */
package com.valrotor.live.im.msg;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valrotor.biz_basemodule.im.msg.MessageActions;
import com.valrotor.biz_basemodule.im.msg.MessageCustomContent;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.im.RoomEnterMessage;

public class IMMsgUtils {
    public static boolean isFromRemote(@NonNull MessageCustomContent messageCustomContent){
        return isFrom(messageCustomContent,1);
    }

    /**
     * Only formSource is compared; action and payload are ignored. Any frame tagged 4 therefore
     * counts as a slogan, whatever its content.
     */
    public static boolean isFrom(@NonNull MessageCustomContent messageCustomContent,int sourceType){
        MessageCustomContent.FrameBody frameBody = messageCustomContent.getFrameBody();
        if(frameBody == null){
            return false;
        }
        return frameBody.formSource == sourceType;
    }


    private static boolean isMeMsg(@Nullable UserInfoBase userInfoBase){
        if(userInfoBase == null){
            return false;
        }

        // The numeric id is turned into text and compared as a string with the logged-in id. An id
        // of 42 matches only the string "42", not "042".
        String userId = userInfoBase.getUserId() + "";

        return userId.equals(UserManager.getInstance().getUserId());

    }

    /**
     * 是否是自己的进房消息
     */
    public static boolean isMeEnterMsg(@NonNull MessageCustomContent messageCustomContent){
        return isMeMsg(getEnterUserInfo(messageCustomContent));
    }


    /**
     * 获取进房信息中用户信息
     */
    public static UserInfoBase getEnterUserInfo(@NonNull MessageCustomContent messageCustomContent){
        // The result is non-null only when all three conditions hold: a body exists, the action is
        // ACTION_ENTER_ROOM_LIST, and the payload is a RoomEnterMessage.
        MessageCustomContent.FrameBody frameBody = messageCustomContent.getFrameBody();
        if(frameBody == null){
            return null;
        }

        String action = frameBody.getAction();

        if(!MessageActions.ACTION_ENTER_ROOM_LIST.equals(action)) {
            return null;
        }
        BaseMessage dataMsg = frameBody.getData();
        if(!(dataMsg instanceof RoomEnterMessage )){
            return null;
        }
        return ((RoomEnterMessage)dataMsg).getFromUser();
    }


    public static boolean isLevel0EnterMsg(@Nullable UserInfoBase userInfoBase){
        if(userInfoBase == null){
            return false;
        }

        // This is an exact text match, so a rich level of null, empty or "00" is not treated as
        // level 0.
        return "0".equals(userInfoBase.getRichLevel());
    }

    /**
     * 判断是否为公共聊天
     */
    public static boolean isPublicChatMsg(@NonNull MessageCustomContent messageCustomContent){
        MessageCustomContent.FrameBody frameBody = messageCustomContent.getFrameBody();
        if(frameBody == null){
            return false;
        }

        String action = frameBody.getAction();

        return MessageActions.ACTION_PUBLIC_CHART_MESSAGE.equals(action);
    }

    /**
     * 判断是否为房间口号
     */
    public static boolean isRoomAdvocacyMsg(@NonNull MessageCustomContent messageCustomContent){
        return isFrom(messageCustomContent, 4);
    }

    public static boolean isOldMsg(@NonNull MessageCustomContent messageCustomContent,@NonNull MessageCustomContent messageCustomContent1){
        MessageCustomContent.FrameBody frameBody = messageCustomContent.getFrameBody();
        MessageCustomContent.FrameBody frameBody1 = messageCustomContent1.getFrameBody();
        if(frameBody == null || frameBody1 == null ){
            return false;
        }
        // Returns true when the first frame is strictly later than the second; times 2000 and 1000
        // give true. Equal times or a missing body give false.
        return frameBody.time > frameBody1.time;
    }
}
