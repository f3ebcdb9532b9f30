package com.minoto.biz.base.bean;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so the id comes from the class shape. Adding
 * or removing fields makes previously serialized instances unreadable.
 */
public class RequestConnectionBean implements Serializable {

    /**
     * 邀请者id
     */
    public long inviterId;

    /**
     * 被邀请者id
     */
    public long inviteeId;

    /**
     * 房间号
     */
    public String roomId;

    /**
     * 连麦邀请时间
     */
    public long micInviteTime;

    /**
     * PC上实际显示的帧号
     */
    public String micNo;

    /**
     * 语音/视频的标识
     */
    public String micStatus;

    /**
     * 语音/视频的标识
     */
    public String micType;

    /**
     * 观众侧需要，观众头像
     */
    public String inviterAvatar;

    /**
     * 观众侧需要，观众昵称
     */
    public String inviterName;

    /**
     * 邀请类型
     * 被本人邀请为1
     * 被其余人邀请为2
     * 自己邀请自己为3
     * <p>
     * 此参数是引用了PKRequestHeader的成员inviteType，inviteType枚举如下：GroupPk = 3、MultiPk = 4、Pk = 5
     * LinkMicType是1or 2对应着小麦和 PC版连麦，和Live 3差不多是同一个枚举的概念。连麦(小麦)
     * 复用PK协议的必要性：PC连麦的链路和PK非常像
     */
    public String inviteType;//服务端定义成了String

    /**
     * 直播ID
     */
    public long liveId;
}
