/*
 * Paging state for one tab's room list: the tab, the starting page, a score string and two flags
 * for more pages.
 */
package com.valrotor.common_define.beans;

import java.io.Serializable;

public class RoomRequestListBean implements Serializable {
    public int type; // Tab 下面的类型（新人：1，关注：2，最新：3），跟 tabId 对应
    public int mStartPage;

    public TabItem mTabItem;
    public boolean hasMore;
    public boolean isLastPage;
    public String score;
}
