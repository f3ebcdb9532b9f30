/*
 * Splash screen configuration: a display length, 2000 in the sample, and a list of SplashListBean
 * entries, with plain getters and setters.
 */
package com.minoto.biz.base.bean.splash;

import java.util.List;

public class SplashConfigBean {
    /**
     * timeLength : 2000
     */

    private int timeLength;
    /**
     * Stays null until setList is called.
     */
    private List<SplashListBean> list;

    public List<SplashListBean> getList() {
        return list;
    }

    public void setList(List<SplashListBean> list) {
        this.list = list;
    }

    public int getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(int timeLength) {
        this.timeLength = timeLength;
    }
}
