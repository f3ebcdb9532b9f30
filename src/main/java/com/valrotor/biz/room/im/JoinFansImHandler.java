/*
 * Reacts to a fan-group join message in three ways. It sends the message as JSON of type joinFans
 * to the activity-bar web page, plays the join animation and, when the joining user has a
 * nickname, shows a local congratulation danmu. The default handler then processes the message,
 * and the fragment's fan-member count is set from it.
 */
package com.valrotor.biz.room.im;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.minoto.biz.base.bean.RoomActivityH5Bean;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.DanMuMessage;
import com.minoto.biz.base.bean.im.JoinFansMessage;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.valrotor.biz.activitybar.ext.IActivityBarApi;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.im.msg.IMLocalMsgFactory;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class JoinFansImHandler implements IImHandler {

    private DefaultImHandler imHandler;

    public JoinFansImHandler(DefaultImHandler imHandler) {
        this.imHandler = imHandler;
    }

    @Override
    public void handle(RoomFragment fragment, UqImMessage imMessage) {
        // The payload must be a JoinFansMessage, because the cast is unchecked.
        JoinFansMessage joinMessage = (JoinFansMessage) imMessage.getFrameBody().getData();
        RoomActivityH5Bean roomActivityH5Bean = new RoomActivityH5Bean();
        roomActivityH5Bean.data = new Gson().toJson(joinMessage);
        roomActivityH5Bean.type = "joinFans";
        // The web push, animation and danmu run only while the video content view exists, but the
        // default handling and the member count below run regardless.
        if (fragment.mVideoContenView != null) {
            IActivityBarApi mActivityBarApi = UquCompManager.getModule(IActivityBarApi.class, IRootApi.class);
            if (mActivityBarApi != null) {
                mActivityBarApi.send2H5(roomActivityH5Bean);
            }
            //显示加入粉丝团动画
            fragment.mVideoContenView.showJoinFansTopView(joinMessage);
            UserInfoBase userInfoBase = joinMessage.fromUser;
            // This is skipped when the sender or its nickname is missing. The danmu text wraps the
            // nickname, and the message is tagged with the room id and the anchor user group.
            if (userInfoBase != null && !TextUtils.isEmpty(userInfoBase.getNickname())) {
                String text = "恭喜" + userInfoBase.getNickname() + "开通了粉丝团";
                DanMuMessage danMuMessage = IMLocalMsgFactory.getJoinFansDanmuMessage(fragment.roomId, text, joinMessage.anchorUserGroup);
                fragment.mVideoContenView.upDataDanmuView(danMuMessage);
            }
        }
        imHandler.handle(fragment, imMessage);
        // The count is set after the default handler runs and is taken directly from memberNum.
        fragment.setJoinFansNum(joinMessage.memberNum);
    }
}
