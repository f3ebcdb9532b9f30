/*
 * Carries one private chat message with its room, content and sender and receiver ids.
 */
package com.valrotor.common_define.beans;

public class PrivateChartRequestBean {

    /**
     * Parameters come as roomId, content, toId, fromId, not in field order, so callers must pass
     * the receiver before the sender.
     */
    public PrivateChartRequestBean(String roomId , String content ,String toId , String fromId){
        this.roomId = roomId;
        this.fromId = fromId;
        this.toId = toId;
        this.content = content;
    }
    public String roomId;// 房间号
    public String content;//聊天消息内容
    public String fromId;//消息来源用户id
    public String toId;//消息去向用户id
}
