/*
 * Holds a battle record summary, with the total count and the win ratio both kept as strings.
 */
package com.valrotor.common_define.beans;

public class BattleRecordResultBean {
    public String totalNum; //总场数
    public String victoryPercent; //胜利比例
}
