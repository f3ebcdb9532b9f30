/*
 * Describes one mic-link event in a room: who invited whom, the mic type and slot number, and the
 * resulting micStatus string.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;

public class RoomMicLinkInfo implements Serializable {
    public String roomId;
    public String inviteType;
    public UserInfoBase fromUser;
    public UserInfoBase toUser;
    public String micType;
    public String micNo;

    /**
     * "adone":占麦成功，"adfail": 占麦失败，"onuser":已被占用
     */
    public String micStatus;
}
