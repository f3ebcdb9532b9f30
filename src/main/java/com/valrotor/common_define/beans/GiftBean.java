/*
 * Gift configuration made of gift lists, two extra menu lists, a header and a timestamp used to
 * judge freshness.
 */
package com.valrotor.common_define.beans;

import java.util.List;

public class GiftBean {
    public List<GiftList> data;
    public List<GiftMenuItem> data2;
    public List<GiftMenuItem> data3;
    public Header header;
    public long time;


    /**
     * True only when time is within 20,000 ms of the device clock in either direction; time = now
     * − 15,000 passes, now − 25,000 fails, and an unset time of 0 always fails.
     */
    public boolean isCorrectConfig() {
        long nowtime = System.currentTimeMillis();
        return Math.abs(time - nowtime) <= (20 * 1000);
    }

    public static class Header {
        public String vs;
        public String error;
    }

    public static class GiftList {
        public String name;
        public String countid;
        public String id;
        public String isDisplay;
        public List<GiftMenuItem> list;
    }

    public static class GiftMenuItem {
        /**
         * 礼物类型 0 分类礼物, 1 半屏礼物 2 全屏礼物
         */
        public int type = 1;
        public int countid;
        /**
         * 礼物Id
         */
        public String id;
        /**
         * 礼物名称
         */
        public String pName;
        /**
         * 价格
         */
        public String pCoin;
        /**
         * 礼物小icon图
         */
        public String pUrl;
        /**
         * 礼物大zip图
         */
        public String dUrl;
        /**
         * 礼物介绍
         */
        public String pDoc;
        /**
         * 飘屏图
         */
        public String[] dyImg;
        public String isLink;

    }
}
