/*
 * Payload describing a microphone link in a room: who invites whom, on which mic slot, and the
 * link status, with every code held as a string.
 */
package com.valrotor.common_define.beans;

import java.io.Serializable;

public class RoomMicLinkInfo implements Serializable {

    public String roomId;

    public String micType;    //1：视频，2语音

    public String micNo;  //麦位号

    public String inviteType;   //1：邀请上麦，2：随机上麦消息

    public UserInfoBase fromUser;

    public UserInfoBase toUser;

    public String micStatus;   //video连麦状态：1禁麦，2解除禁麦， 上麦（播放动画）-- ， 下麦（播放动画）++
}
