/*
 * Serializable holder for a list of top tab items; the list stays null until something sets it.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;
import java.util.List;

public class HomeTabBean implements Serializable {

    public List<TabItemBean> topTabs;
}
