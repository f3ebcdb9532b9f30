/*
 * One home navigation tab with its id, labels, images, links, sub-type, display flag and sort
 * integer.
 */
package com.valrotor.common_define.beans;

import java.io.Serializable;

/**
 * 首页<获取导航Tab>的返回数据
 */
public class TabItem implements Serializable {
    public String tabId;
    public String name;
    public String icon;
    public String url;
    public String bannerUrl;
    public int type; // Tab 下面的类型（新人：1，关注：2，最新：3），跟 tabId 对应
    public int isDisplay;
    public int sort;
}
