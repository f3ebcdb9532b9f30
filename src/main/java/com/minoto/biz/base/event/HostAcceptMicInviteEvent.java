/*
 * Pairs a source string with a MicLinkBean; the constructor stores both as given, and both public
 * fields stay writable afterwards.
 */
package com.minoto.biz.base.event;

import com.minoto.biz.base.bean.mic_link.msg.MicLinkBean;

/**
 * 主播接受了连麦邀请消息
 */
public class HostAcceptMicInviteEvent {

    public MicLinkBean micLinkBean;
    public String mAcceptFrom;

    public HostAcceptMicInviteEvent(String from, MicLinkBean micLinkBean) {
        this.mAcceptFrom = from;
        this.micLinkBean = micLinkBean;
    }
}
