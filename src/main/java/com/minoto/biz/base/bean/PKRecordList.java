package com.minoto.biz.base.bean;

import java.util.List;

/**
 * Page of PK records with the overall result.
 */
public class PKRecordList {
    private List<ListBean> list;
    private int page;
    private BattleRecordResultBean data;

    public List<ListBean> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public BattleRecordResultBean getData() {
        return data;
    }

    /**
     * One PK; battleResult above 0 is a win, 0 a draw, below 0 a loss.
     */
    public static class ListBean {
        private String inviteeAvatar;
        private String inviteeNickName;
        private int battleResult;

        public String getInviteeAvatar() {
            return inviteeAvatar;
        }

        public String getInviteeNickName() {
            return inviteeNickName;
        }

        public int getBattleResult() {
            return battleResult;
        }
    }
}
