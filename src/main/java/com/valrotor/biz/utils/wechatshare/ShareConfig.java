package com.valrotor.biz.utils.wechatshare;

/**
 * What to share: shareType 0 is text, 1 an image (imagePath), 2 a web page (linkUrl, title, des,
 * thumbUrl).
 */
public class ShareConfig {
    public int shareType;
    public String title;
    public String des;
    public String imagePath;
    public String linkUrl;
    public String thumbUrl;

    public static ShareConfig buildShareConfig() {
        return new ShareConfig();
    }

    public ShareConfig buildShareImageConfig(String imagePath) {
        this.shareType = 1;
        this.imagePath = imagePath;
        return this;
    }

    public ShareConfig buildShareLinkConfig(String linkUrl, String title, String des, String thumbUrl) {
        this.shareType = 2;
        this.linkUrl = linkUrl;
        this.title = title;
        this.des = des;
        this.thumbUrl = thumbUrl;
        return this;
    }
}
