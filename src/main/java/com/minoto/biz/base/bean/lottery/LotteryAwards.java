/*
 * Groups a qualify flag with gold and ub award lists, each paired with its own switch string.
 */
package com.minoto.biz.base.bean.lottery;

import java.util.List;

public class LotteryAwards {
    public boolean qualify;
    public List<LotteryRecordItem> goldAwards;
    public List<LotteryRecordItem> ubAwards;
    public String ubSwith;
    public String goldSwith;
}
