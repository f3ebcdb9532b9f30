/*
 * Carries one public chat message for a room, with its content and an int chat type, all set by
 * the constructor.
 */
package com.valrotor.common_define.beans;

public class PublicChartRequestBean {

    public PublicChartRequestBean(String roomId , String content , int chatType){
        this.roomId = roomId;
        this.content = content;
        this.chatType = chatType;
    }
    public String roomId;
    public String content;
    public int chatType;
}
