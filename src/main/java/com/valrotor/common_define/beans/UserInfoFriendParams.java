/*
 * Holds one friend user id as a public long, which is 0 until set.
 */
package com.valrotor.common_define.beans;

public class UserInfoFriendParams {

    public long friendUserId;
}
