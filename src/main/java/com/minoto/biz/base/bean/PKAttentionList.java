/*
 * Read-only page of followed anchors: list, page, totalPage and totalCount come with getters, and
 * each ListBean holds the anchor's id, nickname, avatar and PK status text.
 */
package com.minoto.biz.base.bean;

import java.util.List;

/**
 * Page of followed anchors that can be invited to PK.
 */
public class PKAttentionList {
    private List<ListBean> list;
    private int page;
    private int totalPage;
    private int totalCount;

    public List<ListBean> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * One anchor that can be invited.
     */
    public static class ListBean {
        private int userId;
        private String nickname;
        private String avatar;
        private String pkStatusDesc;
        /**
         * The two battle level fields are public and have no getters, unlike the private fields
         * above, so callers read them directly.
         */
        public String battleLevelLogo;
        public String battleLevelSubName;

        public int getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPkStatusDesc() {
            return pkStatusDesc;
        }
    }
}
