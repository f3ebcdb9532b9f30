/*
 * Holds one media item. The TYPE_ string fields are values that mediaType can be compared against.
 */
package com.minoto.biz.base.bean.user;

public class QttProductBean {
    public final String TYPE_VIDEO = "video";
    public final String TYPE_SMALL_VIDEO = "short_video";

    public int mediaId;
    public String mediaThumbnailUrl;
    public String mediaTitle;
    public String redirectInfo;
    public String mediaType;
}
