/*
 * Tab configuration entry. The constructor sets only the id, banner and link, so name and icon
 * stay null and the int fields stay 0.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;

public class TabItemBean implements Serializable {
    public String tabId;
    public String bannerUrl;
    public String url;
    public String name;
    public int type;
    public String icon;
    public int sort;
    public int isDisplay;

    public TabItemBean(String tabId, String bannerUrl, String url) {
        this.tabId = tabId;
        this.bannerUrl = bannerUrl;
        this.url = url;
    }
}
