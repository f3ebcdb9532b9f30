/*
 * Serializable gift data for a lucky draw: a gift serial, a send flag, an index, a count, repeat
 * times and expiry days.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;

/**
 * Desc: 幸运抽奖赠送礼物
 */
public class LuckyLotteryGiftData implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored forms readable as long as later field changes stay
     * compatible.
     */
    private static final long serialVersionUID = -3949523686349292977L;

    /**
     * 礼物序号
     */
    public String giftSn;
    public boolean sendGiftFlag;

    /**
     * 随机追加 礼物是第几个
     */
    public int additionGiftUrlIndex;
    public int giftNum;
    /**
     * 赠送x次
     */
    public int times;
    /**
     * 失效天数
     */
    public int invalidDay;
}
