package com.minoto.biz.base.bean.user;

/**
 * 区分主页相关的菜单如 直播 我的 交友
 */
public class MenuBean {
    /**
     * One possible value of id. The sample below uses id 3.
     */
    public static final int MENU_ID_HOST_UNION = 4;//公会入口
    /**
     * id : 3
     * title : 会员中心
     * url : QLoveNativePage://VIP
     * hasNew : true
     */

    public int id;
    public String title;
    public String icon;
    public String url;
    public boolean hasNew;
}
