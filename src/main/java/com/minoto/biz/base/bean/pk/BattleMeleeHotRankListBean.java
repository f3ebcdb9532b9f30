package com.minoto.biz.base.bean.pk;

import java.util.List;

/**
 * Melee battle hot ranking; each row holds the two anchors of one battle.
 */
public class BattleMeleeHotRankListBean {
    private List<List<ListBean>> list;

    public List<List<ListBean>> getList() {
        return list;
    }

    /**
     * One anchor of a battle.
     */
    public static class ListBean {
        public long anchorId;
        public boolean live;
        private String avatar;
        private String nickName;
        private long ticket;

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public long getTicket() {
            return ticket;
        }
    }
}
