/*
 * Gson fills the token, member id and nested nickname of a WeChat login reply. LoginKit saves the
 * token from it after a successful login.
 */
package com.norvarel.open.biz.login.model;

import com.google.gson.annotations.SerializedName;

/** Reply of account/weixin/login. */
public class WxUserModel {
    @SerializedName("token")
    private String token;
    @SerializedName("member_id")
    private String memberId;
    @SerializedName("user_info")
    private UserInfo userInfo;

    public String getToken() {
        return token;
    }

    public String getMemberId() {
        return memberId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Maps the object under user_info, of which only the nickname is kept.
     */
    public static class UserInfo {
        @SerializedName("nickname")
        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }
}
