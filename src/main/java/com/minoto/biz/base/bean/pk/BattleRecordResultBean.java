/*
 * Win percentage and total match count, both carried as strings.
 */
package com.minoto.biz.base.bean.pk;

public class BattleRecordResultBean {
    /**
     * 胜率
     */
    public String victoryPercent;
    /**
     * 总场数
     */
    public String totalNum;
}
