/*
 * Promotion dialog config: an outer bean holds the dataFlag and a nested
 * UserMemberPropagateConfigBean with image url, web url, size, link type, member level and time.
 * The outer bean is built by one of two constructors and can be changed through setters. The
 * nested bean lets only the image url, width and height be set.
 */
package com.minoto.biz.base.bean;

/**
 * Promotion image dialog config; dataFlag tells whether there is anything to show.
 */
public class PropagateConfigBean {
    private boolean dataFlag;
    private UserMemberPropagateConfigBean userMemberPropagateConfig;

    public boolean isDataFlag() {
        return dataFlag;
    }

    public void setDataFlag(boolean dataFlag) {
        this.dataFlag = dataFlag;
    }

    public UserMemberPropagateConfigBean getUserMemberPropagateConfig() {
        return userMemberPropagateConfig;
    }

    public void setUserMemberPropagateConfig(UserMemberPropagateConfigBean userMemberPropagateConfig) {
        this.userMemberPropagateConfig = userMemberPropagateConfig;
    }

    /**
     * Image, size and link of the promotion dialog.
     */
    public static class UserMemberPropagateConfigBean {
        private int id;
        private String imgUrl;
        private String webUrl;
        private int width;
        private int height;
        private int linkType;
        /**
         * Public with no getter, so it is read directly.
         */
        public int userMemberLevel;
        private int time;

        public int getTime() {
            return time;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getLinkType() {
            return linkType;
        }
    }

    /**
     * Builds a flag-only config; the nested config stays null, so getUserMemberPropagateConfig
     * returns null and must be checked before the image or size is read.
     */
    public PropagateConfigBean(boolean dataFlag) {
        this.dataFlag = dataFlag;
    }

    /**
     * Takes the nested config first and the flag second, the reverse of the field order.
     */
    public PropagateConfigBean(UserMemberPropagateConfigBean userMemberPropagateConfig, boolean dataFlag) {
        this.userMemberPropagateConfig = userMemberPropagateConfig;
        this.dataFlag = dataFlag;
    }
}
