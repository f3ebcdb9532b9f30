/*
 * Page of watch history: a list of ListBean entries with page and totalPage, read through getters.
 * Each entry carries the anchor's id, name, avatar, remark and level, the watch duration and date,
 * follow and live flags, and the room's play url, id and number.
 */
package com.minoto.biz.base.bean;

import java.util.List;

/**
 * Page of the watch history.
 */
public class WatchHistoryBean {
    private List<ListBean> list;
    private int page;
    private int totalPage;

    public List<ListBean> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * One watched anchor.
     */
    public static class ListBean {
        /**
         * Anchor id is an int, while roomId and roomNumber are strings.
         */
        private int anchorId;
        private String anchorNickName;
        private String anchorAvatar;
        private String anchorRemark;
        private int anchorLevel;
        private int watchDuration;
        private String watchDate;
        private boolean hasFollow;
        /**
         * hasLive and playUrl are separate fields; nothing here ties one to the other.
         */
        private boolean hasLive;
        private String playUrl;
        private String roomId;
        private String roomNumber;

        public int getAnchorId() {
            return anchorId;
        }

        public String getAnchorNickName() {
            return anchorNickName;
        }

        public String getAnchorAvatar() {
            return anchorAvatar;
        }

        public String getAnchorRemark() {
            return anchorRemark;
        }

        public int getAnchorLevel() {
            return anchorLevel;
        }

        public int getWatchDuration() {
            return watchDuration;
        }

        public String getWatchDate() {
            return watchDate;
        }

        public boolean isHasFollow() {
            return hasFollow;
        }

        /**
         * hasFollow is the only field with a setter; every other field of an entry can only be
         * read.
         */
        public void setHasFollow(boolean hasFollow) {
            this.hasFollow = hasFollow;
        }

        public boolean isHasLive() {
            return hasLive;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getRoomNumber() {
            return roomNumber;
        }
    }
}
