/*
 * Wraps a list of fan tasks together with an expiry flag.
 */
package com.minoto.biz.base.bean;

import java.util.List;

public class FansTaskListBean {
    private boolean isExpire;
    private List<FansTaskBean> list;

    /**
     * Because the accessors are named isIsExpire and setIsExpire, bean tools see a property called
     * isExpire rather than expire.
     */
    public boolean isIsExpire() {
        return isExpire;
    }

    public void setIsExpire(boolean isExpire) {
        this.isExpire = isExpire;
    }

    public List<FansTaskBean> getList() {
        return list;
    }

    public void setList(List<FansTaskBean> list) {
        this.list = list;
    }

    /**
     * Prints the flag and the list, and the list renders each FansTaskBean through its own
     * toString.
     */
    @Override
    public String toString() {
        return "FansTaskListBean{" +
                "isExpire=" + isExpire +
                ", list=" + list +
                '}';
    }
}
