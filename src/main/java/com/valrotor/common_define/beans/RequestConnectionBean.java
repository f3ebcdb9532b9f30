package com.valrotor.common_define.beans;

import java.io.Serializable;

/**
 * 功能描述: Http的connection请求头部分的信息
 */
public class RequestConnectionBean implements Serializable{

    /**
     * 房间Id
     */
    public String roomId;

    /**
     * 直播id
     */
    public long liveId;

    /**
     * 收到邀请时的时间戳
     */
    public long micInviteTime;

    /**
     *  场景
     */
    public String micType;


    /**
     * 邀请的麦序号
     */
    public String micNo;

    /**
     * 状态 OPEN 打开 CLOSE 关闭 OCCUPY 自己占用
     */
    public String micStatus;

    /**
     * 邀请方
     */
    public long inviterId;

    /**
     * 邀请方头像
     */
    public String inviterAvatar;

    /**
     * 邀请方名字
     */
    public String inviterName;

    /**
     * 被邀请方
     */
    public long inviteeId;

    /**
     * 邀请类型 PK 上下麦互动
     */
    public String inviteType;

}
