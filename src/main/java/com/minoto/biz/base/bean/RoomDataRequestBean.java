/*
 * Request fields with setters and no getters. roomName and streamType are package-private while
 * enableAR is private, so reading them takes same-package access or reflection.
 */
package com.minoto.biz.base.bean;

public class RoomDataRequestBean {
    // 房间名称
    String roomName;
    // 民用版 直播版本(1-正式版本2-测试版本）
    String streamType;

    // 是否开启AR特技（0不开启1开启）
    private String enableAR;

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public void setEnableAR(String enableAR) {
        this.enableAR = enableAR;
    }
}
