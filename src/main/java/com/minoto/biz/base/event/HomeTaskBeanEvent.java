/*
 * Wraps a HomeTaskBean in a public field that the constructor assigns by reference.
 */
package com.minoto.biz.base.event;

import com.minoto.biz.base.bean.HomeTaskBean;

public class HomeTaskBeanEvent {
    public HomeTaskBean homeTaskBean;

    public HomeTaskBeanEvent(HomeTaskBean homeTaskBean) {
        this.homeTaskBean = homeTaskBean;
    }
}
