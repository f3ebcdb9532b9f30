package com.lanmerio.api_liveroom.bean;

/**
 * 进入直播间的参数 (ILiveRoomApi.goToLiveRoom; no caller builds one yet).
 */
public class EnterRoomInfo {
}
