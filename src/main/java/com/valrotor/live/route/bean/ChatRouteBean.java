/*
 * Holds the arguments for the chat route; JumpUtils.openChat reads the user id to open the chat.
 */
package com.valrotor.live.route.bean;

import com.google.gson.annotations.SerializedName;

public class ChatRouteBean extends BaseParamBean {


    /**
     * Gson maps the JSON key "sendUserId" to this field.
     */
    @SerializedName("sendUserId")
    private long mSendUserId;

    public ChatRouteBean(long mSendUserId) {
        this.mSendUserId = mSendUserId;
    }

    public long getSendUserId() {
        return mSendUserId;
    }

    public void setSendUserId(long sendUserId) {
        this.mSendUserId = sendUserId;
    }
}
