package com.lanmerio.api_liveroom.bean;

/**
 * 当前房间信息 (ILiveRoomApi.getCurrentRoomInfo; no caller reads its fields yet).
 */
public class BaseRoomInfo {
}
