/*
 * Request parameter carrying a single friend user id as a long.
 */
package com.minoto.biz.wallet.bean;

public class UserInfoFriendParams {
    public long friendUserId;
}
