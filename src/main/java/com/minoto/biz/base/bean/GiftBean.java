/*
 * Holds the gift page menu configuration: a timestamp, a header, one list of menu groups and two
 * flat lists of menu items.
 */
package com.minoto.biz.base.bean;

import java.util.List;

/**
 *  Desc: 礼物页面菜单元素
 */

public class GiftBean {

    public long time;
    public Header header;
    
    public List<GiftList> data;
    public List<GiftMenuItem> data2;
    public List<GiftMenuItem> data3;

    /**
     * Passes only when time lies within 20,000 ms of the device clock in either direction, e.g. 15
     * s behind passes and 25 s ahead fails; time must be epoch milliseconds for this check to mean
     * anything.
     */
    public boolean isCorrectConfig(){

        long tempTime = System.currentTimeMillis();
        return Math.abs(this.time - tempTime) <= (20 * 1000);
    }

    public static class GiftList {
        public String id; // 礼物页面菜单类型id
        public String name; // 礼物页面菜单类型名称
        public String isDisplay; //是否展示礼物菜单类型名称
        public String countid; //礼物数量菜单
        public List<GiftMenuItem> list;
    }

    public static class Header {
        public String vs;
        public String error;
    }


    public static class GiftMenuItem {
        public String id;

        public String pName; //礼物名称
        public String pUrl; //礼物的图片url
        /**
         * An array, so it may hold several animation links or be null.
         */
        public String[] dyImg; //动画的链接
        public String dUrl; //礼物描述的二维码url
        public String pCoin; //价值
        public String pDoc; //礼物描述

        /**
         * 显示类型
         */
        public int type = 1;

        public String isLink;

        /**
         * Unlike the string countid in GiftList, this one is an int.
         */
        public int countid;//礼物菜单数量

    }
}
