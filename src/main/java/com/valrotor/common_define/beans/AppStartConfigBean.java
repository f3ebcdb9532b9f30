/*
 * Holds the app's startup configuration as nested groups for account, home page, room, beauty and
 * push settings. The outer group fields are private and reached only through their getters. toJson
 * serializes the whole tree with Gson.
 */
package com.valrotor.common_define.beans;

import com.google.gson.Gson;

/**
 * @Description: app启动配置
 */
public class AppStartConfigBean {

    /**
     * None of the five group fields is assigned in this class, so each getter returns null unless
     * the field was filled from outside.
     */
    private AccountConfig account;

    //关于返现配置
    public class AccountConfig {
        public float rmbUcoinRate; //充值：rmb与ucoin的兑换比率
    }

    public AccountConfig getAccountConfig() {
        return account;
    }


    //以后要加字段，在这里加，定义bean去接收字段数据

    private HomeConfig home; //首页配置类



    public HomeConfig getHome() {
        return home;
    }

    public class HomeConfig{
        private int homePageAutoRefreshTime;//首页刷新时间

        public int getHomePageAutoRefreshTime() {
            return homePageAutoRefreshTime;
        }
    }

    private RoomConfig room; //房间的配置类

    public RoomConfig getRoom() {
        return room;
    }

    public class RoomConfig{
        private int userEnterRoomTipFoldTime; //收起后多久重新提示

        public int getUserEnterRoomTipFoldTime() {
            return userEnterRoomTipFoldTime;
        }

        /**
         * The star level and the two switch values are kept as strings, so callers compare text
         * rather than test a boolean.
         */
        public String giftStarLevel;

        public String linkMicSwitch;

        public String battleSwitch;

        public int exitWithFollowTime;//退房随机关注时间间隔

        private String giftGroupNumDesc; // 礼物数量描述
        public String getGiftGroupNumDesc() {
            return giftGroupNumDesc;
        }

        public int voiceLimitTimes;//游客语音发送次数限制

        public String chatVoiceType;//语音格式


    }

    private BeautyConfig beautyParams;

    public BeautyConfig getBeautyParams() {
        return beautyParams;
    }

    //注意： 以下配置是美颜配置类里面的，不要搞错
    public class BeautyConfig{
        /**
         * Each beauty parameter is a plain int with a getter and no setter, and nothing here
         * limits its range.
         */
        private int meibai;//美白
        private int hongrun;
        private int mopi;
        private int qugaoguang;
        private int shoulian;
        private int dayan; //大眼
        private int xiaolian; //瘦脸
        private int contrast; //对比度
        private int saturation; //饱和度

        public int getMeibai() {
            return meibai;
        }

        public int getHongrun() {
            return hongrun;
        }

        public int getMopi() {
            return mopi;
        }

        public int getQugaoguang() {
            return qugaoguang;
        }

        public int getShoulian() {
            return shoulian;
        }

        public int getDayan() {
            return dayan;
        }

        public int getXiaolian() {
            return xiaolian;
        }

        public int getContrast() {
            return contrast;
        }

        public int getSaturation() {
            return saturation;
        }
    }

    private PushConfig push;

    //推流配置
    public static class PushConfig{

        /**
         * Unlike the other groups, PushConfig is a static nested class and can be built directly
         * through its constructor, which sets its only field.
         */
        private boolean enablePkLog;

        public boolean isPkLogEnable() {
            return enablePkLog;
        }

        public PushConfig(boolean enablePkLog) {
            this.enablePkLog = enablePkLog;
        }
    }


    public PushConfig getPushConfig() {
        return push;
    }

    /**
     * A fresh Gson instance serializes this object and every nested group on each call. Under
     * Gson's default settings, null groups are left out of the output.
     */
    public String toJson(){
        return new Gson().toJson(this);
    }


}
