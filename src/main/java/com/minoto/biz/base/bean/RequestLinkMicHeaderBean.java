package com.minoto.biz.base.bean;

import java.io.Serializable;

/**
 * PK请求和回复请求的公共头
 */
public class RequestLinkMicHeaderBean implements Serializable {

    /**
     * 邀请者id
     */
    public long inviterId;

    /**
     * 被邀请者id
     */
    public long inviteeId;

    /**
     * 此参数是引用了PKRequestHeader的成员inviteType，枚举如下：GroupPk = 3、MultiPk = 4、Pk = 5
     * InviteMicType是0 连麦(小麦)
     * LinkMicType是1or 2对应着小麦和 PC版连麦，和Live 3差不多是同一个枚举的概念。
     * 复用PK协议的必要性：PC连麦的链路和PK非常像
     */
    public String inviteMicType;//服务端定义成了String

    /**
     * 连麦类型，和inviteType取值范围相同
     */
    public String linkMicType;

    /**
     * 邀请者房间号
     */
    public String roomId;

    /**
     * 直播ID
     */
    public long liveId;

    /**
     * 此参数是引用了PKRequestHeader的成员inviteType，枚举如下：GroupPk = 3、MultiPk = 4、Pk = 5
     * InviteMicType是0 连麦(小麦)
     * LinkMicType是1or 2对应着小麦和 PC版连麦，和Live 3差不多是同一个枚举的概念。
     *
     * @param inviterId     邀请者id
     * @param inviteeId     被邀请者id
     * @param inviteMicType 邀请类型
     *                      被本人邀请为1
     *                      被其余人邀请为2
     *                      自己邀请自己为3
     * @param linkMicType   连麦类型，和inviteType取值范围相同
     * @param roomId        房间id
     * @param liveId        直播id
     */
    public RequestLinkMicHeaderBean(long inviterId, long inviteeId, String inviteMicType, String linkMicType, String roomId, long liveId) {
        // Arguments are stored unchanged with no checks. Ids may be 0 and the strings may be null.
        // inviteMicType and linkMicType are Strings, so compare them with equals(), not ==.
        this.inviterId = inviterId;
        this.inviteeId = inviteeId;
        this.inviteMicType = inviteMicType;
        this.linkMicType = linkMicType;
        this.roomId = roomId;
        this.liveId = liveId;
    }
}
