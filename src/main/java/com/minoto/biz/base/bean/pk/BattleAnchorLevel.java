/*
 * Plain holder describing one battle level: its number, logo, name, sub-name, urge text and power
 * value.
 */
package com.minoto.biz.base.bean.pk;

public class BattleAnchorLevel {
    public long battleLevel;
    public String battleLevelLogo;
    public String battleLevelName;
    public String battleLevelSubName;
    public String battleLevelUrgeDesc;
    public long battleLevelPower;
}
