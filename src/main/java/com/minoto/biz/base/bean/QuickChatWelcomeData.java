/*
 * Welcome data: a gold amount, welcome text, user id, room id and token id.
 */
package com.minoto.biz.base.bean;

public class QuickChatWelcomeData {
    public int welcomeGold;
    public String welcomeInfo;
    public int userId;
    public String roomId;
    public String tokenId;
}
