/*
 * Plain holder for an anchor's battle standing: live flag, name and current power, current and
 * next level details, this season's battle count, ranking, win streak and win rate, and an avatar
 * and ranking for display.
 */
package com.minoto.biz.base.bean.pk;

public class BattleAnchorLevelInfo {
    public int isLive;
    public long anchorId;
    public String nickName;
    public long anchorCurrPower;

    /**
     * The curr* and next* groups mirror each other field for field, describing the level held now
     * and the one after it.
     */
    public long currBattleLevel;
    public String currBattleLevelLogo;
    public String currBattleLevelName;
    public String currBattleLevelSubName;
    public long currBattleLevelPower;

    public long nextBattleLevel;
    public String nextBattleLevelLogo;
    public String nextBattleLevelName;
    public String nextBattleLevelSubName;
    public long nextBattleLevelPower;

    public long currSeasonBattleCount;
    public long currSeasonRanking;
    public long currSeasonWinStreak;
    public String currSeasonWinRate;

    public String avatar;
    public int ranking;

    public String currSeasonTime;//当前所在赛季月份
}
