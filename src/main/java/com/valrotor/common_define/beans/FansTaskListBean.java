/*
 * Pairs a list of FansTaskBean entries with an expiry flag, and prints both in toString.
 */
package com.valrotor.common_define.beans;

import java.util.List;

public class FansTaskListBean {
    private boolean isExpire;
    private List<FansTaskBean> list;

    /**
     * The getter name doubles the prefix because the field itself is called isExpire.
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

    @Override
    public String toString() {
        return "FansTaskListBean{" +
                "isExpire=" + isExpire +
                ", list=" + list +
                '}';
    }
}
