/*
 * Plain field holder for one stored chat record, with the sender's id, role, name, levels, rank,
 * display color and message text.
 */
package com.minoto.biz.base.bean.im;

/**
 * @description: 返回存储的聊天记录的消息体
 */
public class HistoryMsg {
    public String originalContent;
    public int userId;
    public int userRole;
    public String nickName;
    public int chatType;
    public String groupName;
    public String bgColor;
    public String content;
    public String userMedal;
    public int userLevel;
    public int userMemberLevel;
    public int consumerLevel;
    public int weekPopularityRank;
}
