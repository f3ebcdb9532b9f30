package com.lanmerio.api_liveroom.bean;

/**
 * 房间内用户简要信息 (ILiveRoomApi.showGiftDialog/addFriend; no caller builds one yet).
 */
public class RoomBriefUserInfo {
}
