/*
 * Search result user whose fields are read through getters; only isFollow can be changed, through
 * its setter.
 */
package com.minoto.biz.base.bean;

/**
 * One user in the search result.
 */
public class SearchVo {
    private long userId;
    /**
     * Follow state is stored as an int, not a boolean; this class gives no meaning to its values.
     */
    private int isFollow;
    private String avatar;
    private String nickname;
    private String signature;
    private int fansCount;

    public long getUserId() {
        return userId;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSignature() {
        return signature;
    }

    public int getFansCount() {
        return fansCount;
    }
}
