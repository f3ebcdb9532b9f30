/*
 * Holds the tip delay setting, which Gson maps from the JSON key tip_show_after.
 */
package com.minoto.biz.base.bean;

import com.google.gson.annotations.SerializedName;

public class ChatConfig {

    @SerializedName("tip_show_after")
    private int mTipShowAfter;

    /**
     * Defaults to 3 until setTipShowAfter or a parsed tip_show_after value replaces it.
     */
    public ChatConfig() {
        mTipShowAfter = 3;
    }

    public void setTipShowAfter(int afterSecond) {
        mTipShowAfter = afterSecond;
    }

    public int getTipShowAfter() {
        return mTipShowAfter;
    }
}
