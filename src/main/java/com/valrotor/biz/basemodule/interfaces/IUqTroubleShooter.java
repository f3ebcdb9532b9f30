/*
 * Contract separating live-problem collection from showing the collected problems.
 */
package com.valrotor.biz.basemodule.interfaces;

public interface IUqTroubleShooter {
    //采集直播相关问题，收集情况
    void collectTroubles();
    //展示直播相关问题
    void shootTroubles();
}
