/*
 * Holds one gift animation; the constructor sets id, sender and gift name, while filePath and
 * hasDownload start as null and false for callers to fill.
 */
package com.valrotor.live.model;

public class GiftAnimInfo {
    public String animationId;
    public String from;
    public String giftName;
    public String filePath;
    public boolean hasDownload;

    public GiftAnimInfo(String animationId, String from, String giftName) {
        this.animationId = animationId;
        this.from = from;
        this.giftName = giftName;
    }
}
