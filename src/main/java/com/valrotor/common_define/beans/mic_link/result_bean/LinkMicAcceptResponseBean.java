/*
 * Value holding the invitee's id, the link number and the invitee token, all set together by the
 * single constructor.
 */
package com.valrotor.common_define.beans.mic_link.result_bean;

public class LinkMicAcceptResponseBean {
    public long inviteeId;
    public String micNo;
    public String inviteeToken;

    public LinkMicAcceptResponseBean(long inviteeId, String micNo, String inviteeToken) {
        this.inviteeId = inviteeId;
        this.micNo = micNo;
        this.inviteeToken = inviteeToken;
    }
}
