/*
 * Plain holder pairing a sender id, a receiver id and a room id.
 */
package com.valrotor.common_define.beans.live;

public class UserLight {
    public String fromId;
    public long toId;
    public String roomId;

}
