/*
 * Serializable holder of one anchor's identity, images and levels; the fields are public and also
 * exposed through getters, with setters only for the two level values.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;

/**
 * Anchor part of a room item.
 */
public class AnchorData implements Serializable {
    /**
     * Declared int, unlike the long user ids used by FollowEventObject and SearchVo.
     */
    public int userId;
    public String nickname;
    public String avatar;
    public String anchorImage;
    public String formatAnchorImage;
    public String formatBlurAnchorImage;
    public int anchorLevel;
    public int consumerLevel;

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAnchorImage() {
        return anchorImage;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public void setConsumerLevel(int consumerLevel) {
        this.consumerLevel = consumerLevel;
    }
}
