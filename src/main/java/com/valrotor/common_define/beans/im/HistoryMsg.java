/*
 * Public-field record of a chat line's type, sender details and content.
 */
package com.valrotor.common_define.beans.im;

public class HistoryMsg {

    public int chatType;
    public int userRole;
    public int userLevel;
    public String nickName;
    public String content;

    public int userId;
    public int richLevel;
}
