/*
 * Carries the MicLinkBean of a PK invite that the host accepted, as a public field receivers read
 * directly.
 */
package com.valrotor.common_define.event;

import com.valrotor.common_define.beans.mic_link.msg.MicLinkBean;

public class HostAcceptBattleInviteEvent {
    /**
     * 作用： 主播接受 对方PK 的邀请
     */
    public MicLinkBean micLinkBean;

    public HostAcceptBattleInviteEvent(MicLinkBean micLinkBean) {
        this.micLinkBean = micLinkBean;
    }
}
