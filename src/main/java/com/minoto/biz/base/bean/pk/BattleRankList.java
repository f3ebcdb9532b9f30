/*
 * Ranking page holding the season month plus anchor level entries in list order.
 */
package com.minoto.biz.base.bean.pk;

import java.util.List;

public class BattleRankList {

    //当前所在赛季月份
    public String currSeasonTime;

    public List<BattleAnchorLevelInfo> list;
}
