/*
 * Describes one row of a personal menu: a numeric id, a title and two display hints, a red-dot
 * flag and a display count. Id and title constants group the entries as host services, common
 * links and more features. The constructor pairs an id with a title, and the two setters update
 * the hints afterwards.
 */
package com.minoto.biz.base.bean;

public class MineMenuBean {

    /**
     * 主播服务功能 id
     */
    public static final int MENU_ITEM_SEPARATOR = -1;/*分隔符*/
    /**
     * The ids are distinct ints from -1 to 10. Nothing ties an id to its title, so the pairing
     * holds only if matching constants are passed to the constructor. The separator id -1 has no
     * title constant.
     */
    public static final int MENU_ITEM_HOST_VERIFY = 0;/*主播认证*/
    public static final int MENU_ITEM_UNION_CHECK_IN = 1;/*公会入驻*/
    /**
     * 通用链接功能 id
     */
    public static final int MENU_ITEM_WHISPER = 2;/*悄悄话*/
    public static final int MENU_ITEM_SETTING = 3;/*设置*/
    /**
     * 更多功能 id
     */
    public static final int MENU_ITEM_HOST_LEVEL = 4;/*主播等级*/
    public static final int MENU_ITEM_FANS_CONTRIBUTION = 5;/*粉丝贡献*/
    public static final int MENU_ITEM_HOST_CENTER = 6;/*主播中心*/
    public static final int MENU_ITEM_HOST_CAPACITY = 7;/*能力雷达*/
    public static final int MENU_ITEM_HOST_UNION = 8;/*公会信息*/
    public static final int MENU_ITEM_FEED_BACK = 9;/*帮助与反馈*/
    public static final int MENU_ITEM_MY_PRIVILEGE = 10;/*我的权益*/

    /**
     * 主播服务功能 title
     */
    public static final String TITLE_ITEM_HOST_VERIFY = "主播认证";
    public static final String TITLE_ITEM_UNION_CHECK_IN = "公会入驻";
    /**
     * 通用链接功能 title
     */
    public static final String TITLE_ITEM_WHISPER = "悄悄话";
    public static final String TITLE_ITEM_SETTING = "设置";
    /**
     * 更多功能 title
     */
    public static final String TITLE_ITEM_HOST_LEVEL = "主播等级";
    public static final String TITLE_ITEM_FANS_CONTRIBUTION = "粉丝贡献";
    public static final String TITLE_ITEM_HOST_CENTER = "主播中心";
    public static final String TITLE_ITEM_HOST_CAPACITY = "能力雷达";
    public static final String TITLE_ITEM_HOST_UNION = "公会信息";
    public static final String TITLE_ITEM_FEED_BACK = "帮助与反馈";
    public static final String TITLE_ITEM_MY_PRIVILEGE = "我的权益";


    /**
     * 是否显示红点
     */
    public boolean hasNew;

    /**
     * 显示次数
     */
    public int displayCnt;

    /**
     * 菜单项对应id
     */
    public int menuId;

    /**
     * 菜单项标题
     */
    public String menuTitle;


    /**
     * Accepts any id and title, including mismatched pairs; hasNew starts false and displayCnt
     * starts at 0.
     */
    public MineMenuBean(int menuId, String menuTitle) {
        this.menuId = menuId;
        this.menuTitle = menuTitle;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public void setDisplayCnt(int displayCnt) {
        this.displayCnt = displayCnt;
    }
}
