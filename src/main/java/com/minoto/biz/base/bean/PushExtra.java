/*
 * Holds the data of a push message (a command, jump targets, room, picture, display rule, jump
 * type and message id) as a Serializable object. Fields are exposed through getters, and only
 * pushType has a setter.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;

public class PushExtra implements Serializable {
    private String cmd;
    private String jump;
    private String url; //跳转的房间的url

    /**
     * No constructor or setter assigns jumpScheme, so the methods of this class leave it null.
     */
    private String jumpScheme;

    /**
     * Stays -1 until setPushType is called. Neither constructor touches it.
     */
    private int pushType = -1; //判断是哪种push

    private String webUrl;
    private String roomId;//房间号
    private String smallPic;
    private String showRule;
    private int jumpType;
    private String messageId;

    public PushExtra() {

    }

    /**
     * Sets nine of the eleven fields. jumpScheme and pushType keep their defaults.
     */
    public PushExtra(String cmd, String jump, String url, String webUrl, String roomId, String smallPic,
                     String showRule, int jumpType, String messageId) {
        this.cmd = cmd;
        this.jump = jump;
        this.url = url;
        this.webUrl = webUrl;
        this.roomId = roomId;
        this.smallPic = smallPic;
        this.showRule = showRule;
        this.jumpType = jumpType;
        this.messageId = messageId;
    }

    public String getCmd() {
        return cmd;
    }

    public String getJump() {
        return jump;
    }

    public String getUrl() {
        return url;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public String getShowRule() {
        return showRule;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getJumpScheme() {
        return jumpScheme;
    }

    @Override
    public String toString() {
        return "PushExtra{" + "cmd='" + cmd + '\'' + ", jump='" + jump + '\'' + ", url='" + url + '\'' + ", webUrl='"
                + webUrl + '\'' + ", roomId='" + roomId + '\'' + ", smallPic='" + smallPic + '\'' + ", showRule='"
                + showRule + '\'' + ", jumpType=" + jumpType + ", messageId=" + messageId + '}';
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }
}
