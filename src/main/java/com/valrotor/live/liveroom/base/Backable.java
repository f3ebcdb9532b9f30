package com.valrotor.live.liveroom.base;

/**
 * 返回接口
 *
 */
public interface Backable {

    /**
     * 拦截返回事件
     */
    boolean onBackPressed();

}
