/*
 * Holds one splash entry's title, image and link URLs, banner type and end time as read-only
 * values.
 */
package com.minoto.biz.base.bean.splash;

/**
 * One splash screen entry.
 */
public class SplashListBean {
    private String title;
    private String imgUrl;
    private String linkUrl;
    private int bannerType;
    private long endTime;
    private boolean living;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getBannerType() {
        return bannerType;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isLiving() {
        return living;
    }

    /**
     * living is the only settable field, so callers can update the live state after parsing while
     * the other fields stay as loaded.
     */
    public void setLiving(boolean living) {
        this.living = living;
    }
}
