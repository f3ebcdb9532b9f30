/*
 * Field-less event; receivers act on its type alone.
 */
package com.valrotor.live.bean.event;

/***
 * 周榜主动曝光任务
 */
public class ShowFollowTipEvent {

    public ShowFollowTipEvent() {
    }
}
