/*
 * Serializable holder of a list of TabItem entries for top tabs, exposed through a getter and
 * setter.
 */
package com.valrotor.common_define.beans;

import java.io.Serializable;
import java.util.List;

public class HomeTabBean implements Serializable {
    List<TabItem> topTabs;


    public List<TabItem> getTopTabs() {
        return topTabs;
    }

    public void setTopTabs(List<TabItem> topTabs) {
        this.topTabs = topTabs;
    }
}
