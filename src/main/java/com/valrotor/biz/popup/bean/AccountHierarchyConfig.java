/*
 * Carries the server's account-tier reply: a switch value, and the tier name PopupShieldManager
 * uses as the key into the start config's per-tier popup lists.
 */
package com.valrotor.biz.popup.bean;

/**
 * Describe：账户层级
 */
public class AccountHierarchyConfig {
    /**
     * 为0时不按账户层级过滤弹窗
     */
    private int ab;
    private String hierarchy;        // 账户层级

    public int getAb() {
        return ab;
    }

    public void setAb(int ab) {
        this.ab = ab;
    }

    public String getHierarchy() {
        return hierarchy;
    }

    public void setHierarchy(String hierarchy) {
        this.hierarchy = hierarchy;
    }
}
