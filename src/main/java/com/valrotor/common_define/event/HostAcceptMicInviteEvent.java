/*
 * Carries the accepted link's MicLinkBean together with a free-form string naming who accepted it.
 * Neither value is checked for null.
 */
package com.valrotor.common_define.event;

import com.valrotor.common_define.beans.mic_link.msg.MicLinkBean;

/**
 * 作用; 主播接受用户端的连麦
 */
public class HostAcceptMicInviteEvent {
    public String mAcceptFrom;     //是由谁接受的
    public MicLinkBean micLinkBean;

    public HostAcceptMicInviteEvent(String acceptFrom, MicLinkBean micLinkBean) {
        mAcceptFrom = acceptFrom;
        this.micLinkBean = micLinkBean;
    }
}
