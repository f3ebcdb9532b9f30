package com.minoto.biz.base.bean;

/**
*  PK结果
*/
public class BattleRecordResultBean{
    // PK结果百分比
    public String victoryPercent;
    // PK场次
    public String totalNum;
}
