/*
 * A single-flag reply telling whether the user is a liked user.
 */
package com.minoto.biz.message.bean;

public class FavoriteResponse {
    /**
     * 是否为喜欢用户
     */
    public boolean isLikeUser;
}
