/*
 * Event that carries the VersionInfoBean describing an available update to whoever receives it.
 */
package com.valrotor.common_define.event;

import com.valrotor.common_define.beans.VersionInfoBean;

/**
 * 作用:  用于通知apk需要更新
 */
public class AppUpdateEvent {
    public VersionInfoBean bean;
    public AppUpdateEvent(VersionInfoBean bean){
        this.bean = bean;
    }
}
