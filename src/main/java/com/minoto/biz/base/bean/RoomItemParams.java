/*
 * Holds a room id in a public field, null until assigned.
 */
package com.minoto.biz.base.bean;

public class RoomItemParams {
    public String roomId;
}
