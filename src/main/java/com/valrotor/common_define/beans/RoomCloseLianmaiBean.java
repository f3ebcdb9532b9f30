/*
 * Pairs a room id with an int target id. The only constructor takes both, though the public fields
 * stay writable afterwards.
 */
package com.valrotor.common_define.beans;

/**
 * 功能描述: 用于关闭连麦业务发送给服务器的信息
 */
public class RoomCloseLianmaiBean {

    /**
     * 直播/房间ID
     */
    public String roomId;
    /**
     * 请求方ID
     */
    public int toId;


    public RoomCloseLianmaiBean(String roomId, int toId) {
        this.roomId = roomId;
        this.toId = toId;
    }
}
