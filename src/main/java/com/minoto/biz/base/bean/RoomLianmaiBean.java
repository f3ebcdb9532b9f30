/*
 * Pairs a room id with a type string, both fixed at construction.
 */
package com.minoto.biz.base.bean;

public class RoomLianmaiBean {
    public String roomId;
    public String type;
    public RoomLianmaiBean(String roomId,String type){
        this.roomId = roomId;
        this.type = type;
    }
}
