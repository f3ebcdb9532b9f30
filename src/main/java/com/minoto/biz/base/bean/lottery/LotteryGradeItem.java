/*
 * Describes one lottery grade with colors, text, gift data and a gold amount, and builds display
 * strings from them.
 */
package com.minoto.biz.base.bean.lottery;

import com.minoto.biz.base.bean.gift.Gift;

import java.util.List;
import java.util.Locale;

public class LotteryGradeItem {
    public int lotteryGrade;
    public String startColor;
    public String endColor;
    public String content;
    public Gift gift;
    public String giftSn;
    public int giftNum;
    public String buttonDownTips;
    public List<Integer> awardGradeList;
    public int goldNum;

    public String getContent() {
        return content == null ? "" : content;
    }

    /**
     * Falls back to plain content when gift is null. Otherwise giftNum 3, giftName "Rose" and
     * content "Win" yield "送出3个Rose\nWin".
     */
    public String formatContentGiftLottery() {
        if (gift == null) {
            return getContent();
        }
        return String.format(Locale.getDefault(), "送出%d个%s\n%s", giftNum, gift.giftName, getContent());
    }

    /**
     * getContent turns null content into "", so null content with goldCoin 50 gives
     * "\n每日首抽，送50金币".
     */
    public String formatContentFirstLottery(int goldCoin) {
        return String.format(Locale.getDefault(), "%s\n每日首抽，送%d金币", getContent(), goldCoin);
    }
}
