/*
 * Response model for the IM token request, filled by Gson; the JSON key qlovePrefix maps into the
 * private prefix field read through getBizPrefix, and isGuest compares the user id with
 * AccountId.GUEST_ID.
 */
package com.minoto.im.http;

import com.google.gson.annotations.SerializedName;
import com.minoto.lib.base.account.AccountId;

public class IMToken {
    public long userId;
    @SerializedName("qlovePrefix")
    private String mBizPrefix;
    public String tencentCloudSign;
    public String tencentBChatRoom;
    public int abTest;

    public boolean isGuest() {
        return userId == AccountId.GUEST_ID;
    }

    public String getBizPrefix(){
        return mBizPrefix;
    }

    public String rongCloudToken; // 融云登录token
    public String rongCloudBChatRoom; // 融云聊天室号
}
