/*
 * Gathers micNo, token, uid, an rtcType flag and sdkParam in public fields; three constructors
 * fill progressively more of them.
 */
package com.minoto.biz.base.event;

/**
 * PK 加入 Rtc 频道
 */
public class StartPkJoinChannelEvent {

    public String micNo, token, sdkParam;

    public boolean rtcType;

    public long uid;

    public StartPkJoinChannelEvent(String micNo, String token, long uid, boolean rtcType, String param) {
        this.micNo = micNo;
        this.token = token;
        this.uid = uid;
        this.rtcType = rtcType;
        this.sdkParam = param;
    }


    /**
     * Leaves sdkParam null.
     */
    public StartPkJoinChannelEvent(String micNo, String token, long uid, boolean rtcType) {
        this.micNo = micNo;
        this.token = token;
        this.uid = uid;
        this.rtcType = rtcType;
    }

    /**
     * Leaves rtcType false and sdkParam null, the Java field defaults.
     */
    public StartPkJoinChannelEvent(String micNo, String token, long uid) {
        this.micNo = micNo;
        this.token = token;
        this.uid = uid;
    }
}
