/*
 * Read-only page of gift records: the page number and total page count sit beside a list of
 * ListBean entries and a DataBean with one url. Every field is private and exposed only through a
 * getter, so the class itself never changes them.
 */
package com.minoto.biz.base.bean;

import java.util.List;

/**
 * Page of received gift records.
 */
public class GiftRecordData {
    private int page;
    private int totalPage;
    private List<ListBean> list;
    private DataBean data;

    public int getPage() {
        return page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * One received gift.
     */
    public static class ListBean {
        private long userId;
        private String nickname;
        private String date;
        /**
         * num and hitNum are separate counts kept side by side; nothing here combines them.
         */
        private int num;
        private int hitNum;
        private String image;

        public long getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getDate() {
            return date;
        }

        public int getNum() {
            return num;
        }

        public int getHitNum() {
            return hitNum;
        }

        public String getImage() {
            return image;
        }
    }

    /**
     * Extra data of the page.
     */
    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
