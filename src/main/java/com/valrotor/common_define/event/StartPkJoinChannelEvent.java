/*
 * Bundles the mic number, token and long uid needed to join the PK channel.
 */
package com.valrotor.common_define.event;

public class StartPkJoinChannelEvent {
    public String micNo;
    public String token;
    public long uid;

    public StartPkJoinChannelEvent(String micNo, String token, long uid) {
        this.micNo = micNo;
        this.token = token;
        this.uid = uid;
    }
}
