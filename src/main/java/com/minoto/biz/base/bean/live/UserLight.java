/*
 * Holds a sender id, a room id and a numeric target id.
 */
package com.minoto.biz.base.bean.live;

public class UserLight {

    public String fromId;
    public String roomId;
    public long toId;

}
