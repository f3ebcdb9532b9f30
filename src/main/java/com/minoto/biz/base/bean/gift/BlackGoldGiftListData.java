/*
 * Groups member-grade gift entries with an icon, a grade and a pair of double bounds.
 */
package com.minoto.biz.base.bean.gift;

import java.util.List;

/**
 * 礼物等级数据
 */

public class BlackGoldGiftListData {


    public String iconUrl;
    public List<BlackGoldGiftLevel> gifts;
    public int memberGrade;


    /**
     * Together with end, a numeric range kept as doubles; nothing in this class uses or checks
     * either bound.
     */
    public double start;
    public double end;
}
