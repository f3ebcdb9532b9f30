/*
 * Read-only icon url, title and remark of one equity, each exposed only through a getter.
 */
package com.minoto.biz.base.bean;

/**
 * One equity shown in the level-up dialog.
 */
public class UpdateUserLevelEquityBean {
    private String iconUrl;
    private String title;
    private String remark;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }
}
