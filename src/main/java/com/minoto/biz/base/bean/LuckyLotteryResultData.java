/*
 * Serializable result of a lucky draw, holding coin counts before and after, task status, award
 * id, texts and nested gift data.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;

/**
 * Desc: 幸运抽奖
 */
public class LuckyLotteryResultData implements Serializable {

    private static final long serialVersionUID = 3343982508961630759L;

    public long gbNum;

    public int taskStatus;

    public int awardId;

    /**
     * Serializing this object also serializes the nested gift object, which works because
     * LuckyLotteryGiftData is Serializable.
     */
    public LuckyLotteryGiftData luckLotteryGiftVo;

    public String popupButtonDownTips;

    public String taskTitle;
    /**
     * 黑耀电台金币数
     */
    public long beforeAddGbNum;
}
