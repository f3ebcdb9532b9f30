/*
 * Wraps a VersionInfoBean in a public field, stored as the same reference.
 */
package com.minoto.biz.base.event;

import com.minoto.biz.base.bean.VersionInfoBean;

public class AppUpdateEvent {
    public VersionInfoBean bean;

    public AppUpdateEvent(VersionInfoBean bean) {
        this.bean = bean;
    }
}
