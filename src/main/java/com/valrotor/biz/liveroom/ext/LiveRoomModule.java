/*
 * Implements ILiveRoomApi as a component that depends only on IRootApi. The members that do work
 * are the two factories for chat-side gift views and goToLiveRoom(long). goToLiveRoom starts
 * LiveActivity with a route bean holding the room id. toRoomGiftMessage is the JSON converter that
 * both gift views call. Every other override does nothing or returns null, false or 0.
 */
package com.valrotor.biz.liveroom.ext;

import android.content.Context;
import android.content.Intent;

import com.lanmerio.api_liveroom.ILiveRoomApi;
import com.lanmerio.api_liveroom.bean.BaseRoomInfo;
import com.lanmerio.api_liveroom.bean.EnterRoomInfo;
import com.lanmerio.api_liveroom.bean.RoomBriefUserInfo;
import com.lanmerio.api_liveroom.bean.msg.MessageBean;
import com.lanmerio.api_liveroom.view.IGiftAnimView;
import com.lanmerio.api_liveroom.view.IGiftCardView;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;
import com.minoto.compmanager.BaseComp;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.IUquCompApi;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.live.route.bean.RoomRouteBean;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * The live room component other modules (private chat) reach through ILiveRoomApi: the room's gift
 * card and gift animation views, and entering a room by id. Members no module calls do nothing.
 */
public class LiveRoomModule extends BaseComp implements ILiveRoomApi {

    @Override
    public List<Class<? extends IUquCompApi>> dependencies() {
        // IRootApi is the only component this one declares it needs.
        return Collections.singletonList(IRootApi.class);
    }

    @Override
    public IGiftCardView createGiftCardView(Context context) {
        // A new view is built on each call.
        return new ChatGiftCardView(context);
    }

    @Override
    public IGiftAnimView createGiftAnimView(Context context) {
        // As with the card view, each call returns a separate new animation view.
        return new ChatGiftAnimView(context);
    }

    /** Opens the room as a room link does: LiveActivity loads the room by its id. */
    @Override
    public void goToLiveRoom(long roomId) {
        // The activity starts from the top of the task; if there is none, nothing opens and the
        // call returns quietly.
        Context context = ApplicationUtils.getTaskTop();
        if (context == null) {
            return;
        }
        RoomRouteBean bean = new RoomRouteBean();
        // The route holds the id as a string, so room 1024 becomes "1024".
        bean.roomId = String.valueOf(roomId);
        context.startActivity(new Intent(context, LiveActivity.class).putExtra("nav_arg_route_key", bean));
    }

    /** The chat's gift (ChatPresenter.createGiftMessage) as the room's gift message. */
    static RoomGiftMessage toRoomGiftMessage(JSONObject object) {
        RoomGiftMessage message = new RoomGiftMessage();
        // optString returns an empty string for a missing key, so absent names become "" rather
        // than null.
        message.giftSn = object.optString("giftSn");
        message.giftName = object.optString("giftName");
        // A missing or non-numeric count or hit number defaults to 1, meaning a single gift.
        message.giftNum = object.optInt("giftNum", 1);
        message.newHitNum = object.optInt("hitNum", 1);
        message.fromUser = new UserInfoBase();
        // The ids are read as long and cast to int, which keeps only the low 32 bits; a missing
        // key gives 0.
        message.fromUser.userId = (int) object.optLong("fromQid");
        message.fromUser.nickname = object.optString("fromUserName");
        message.fromUser.avatar = object.optString("avatar");
        message.toUser = new UserInfoBase();
        message.toUser.userId = (int) object.optLong("toQid");
        message.toUser.nickname = object.optString("toUserName");
        return message;
    }

    // No module calls the members below.

    @Override
    public void setLivingNeedPause(boolean needPause) {
    }

    @Override
    public BaseRoomInfo getCurrentRoomInfo() {
        // Callers always get null from this method.
        return null;
    }

    @Override
    public void addMessage(MessageBean messageBean) {
    }

    @Override
    public boolean isCertified() {
        return false;
    }

    @Override
    public void tryToEnterRoom() {
    }

    @Override
    public void goToLiveRoom(EnterRoomInfo roomInfo) {
    }

    @Override
    public void showGiftDialog(Context context, RoomBriefUserInfo userInfo) {
    }

    @Override
    public void atTaChat(String nickName) {
    }

    @Override
    public void addFriend(Context context, RoomBriefUserInfo userInfo) {
    }

    @Override
    public void showUserInfoDialog(Context context, long qid) {
    }

    @Override
    public void queryAuthStatus() {
    }

    @Override
    public int getCurrentUserReportRole() {
        // This always reports role 0.
        return 0;
    }
}
