/*
 * Holds one round's ranking: startTime and endTime bound the round and list carries ListBean rows.
 * Each row gives the rank number, anchor id, avatar, nickname, battle level logo and name, ticket
 * count and whether the anchor is live.
 */
package com.minoto.biz.base.bean.pk;

import java.util.List;

/**
 * Melee battle ranking of one round.
 */
public class BattleMeleeRankListBean {
    public long startTime;
    public long endTime;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One ranked anchor.
     */
    public static class ListBean {
        public long anchorId;
        /**
         * The rank is a field of its own, so display code can show it without relying on the row's
         * position in list.
         */
        private int rankNo;
        private String avatar;
        private String nickName;
        private String currBattleLevelLogo;
        private String currBattleLevelName;
        private long ticket;
        private boolean living;

        public int getRankNo() {
            return rankNo;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public String getCurrBattleLevelLogo() {
            return currBattleLevelLogo;
        }

        public String getCurrBattleLevelName() {
            return currBattleLevelName;
        }

        public long getTicket() {
            return ticket;
        }

        public boolean isLiving() {
            return living;
        }
    }
}
