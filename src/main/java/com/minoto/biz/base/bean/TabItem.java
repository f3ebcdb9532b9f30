/*
 * One channel tab, with its request category, display name and selection state, plus shared
 * category constants.
 */
package com.minoto.biz.base.bean;

public class TabItem {
    //qlove 频道的 category
    public static final int TAB_QLOVE_CATEGORY = 10001;
    //直接回答获取用户 category
    public static final int TAB_ANSWER_USER_CATEGORY = 77;
    //关注返回用户 category
    public static final int TAB_FOLLOW_CATEGORY_ID = 1;
    public static final int TAB_RECOMMEND = 0;
    /**
     * Same value as TAB_FOLLOW_CATEGORY_ID. TAB_RECOMMEND, which is 0, is also what userCategory
     * holds after the no-argument constructor.
     */
    public static final int TAB_FOLLOW = 1;
    /**
     * 接口请求参数userCategory
     */
    public int userCategory;
    /**
     * 频道名
     */
    public String channelName;
    /**
     * 当前是否选中
     */
    public boolean isSelected;
    /**
     * 历史频道id定义
     */
    public static final int CHANNEL_ID_HISTORY = 88;

    public TabItem(int userCategory, String channelName, boolean isSelected) {
        this.userCategory = userCategory;
        this.channelName = channelName;
        this.isSelected = isSelected;
    }

    /**
     * Leaves userCategory 0, channelName null and isSelected false.
     */
    public TabItem() {
    }
}
