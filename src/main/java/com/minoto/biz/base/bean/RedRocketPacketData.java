package com.minoto.biz.base.bean;

/**
 * PK红包信息
 */
public class RedRocketPacketData {
    /**
     * 某一个主播连麦被抢到的礼物rul
     */
    public String choosedGiftIcon;

    /**
     * 某一个主播连麦被抢到的礼物个数
     */
    public int choosedGiftNum;

    /**
     * 最终被选择出来的礼物rul
     */
    public String bestChoosedGiftIcon;

    /**
     * 最终被选择出来的礼物名称
     */
    public String bestChoosedGiftName;

    /**
     * 最终被选择出来的礼物个数
     */
    public int bestChoosedGiftNum;

    /**
     * 最终被选择出来的主播名称
     */
    public String bestChoosedName;

    /**
     * 某一个被抢到的主播头像
     */
    public String ownerIcon;

    /**
     * 某一个被抢到的礼物名称
     */
    public String choosedGiftName;

    /**
     * 某一个被抢到的主播名称
     */
    public String ownerName;

    /**
     * 0-未抢到 1-抢到 2-不可抢
     */
    public int isChoose;

    /**
     * 0.开始 1.火箭送出 2.火箭开奖-未抢到 3.未使用 4.火箭开奖-抢到
     */
    public int status;

    /**
     * 谁抢到了就显示谁的error message
     */
    public String errMessage;
}
