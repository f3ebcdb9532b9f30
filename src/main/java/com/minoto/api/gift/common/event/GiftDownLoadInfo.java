/*
 * Carries an animation id with its file path and, optionally, a download URL, set through a
 * constructor and read through getters or the public field.
 */
package com.minoto.api.gift.common.event;

public class GiftDownLoadInfo {

    private String animationId;

    private String filePath;
    /**
     * Public with no getter or setter, so callers read and assign it directly.
     */
    public String downloadUrl;
    /**
     * 动画资源
     * @param animationId
     * @param filePath
     */
    public GiftDownLoadInfo(String animationId,String filePath,String downloadUrl) {
        this.animationId = animationId;
        this.filePath = filePath;
        this.downloadUrl = downloadUrl;
    }
    /**
     * Leaves downloadUrl null.
     */
    public GiftDownLoadInfo(String animationId,String filePath) {
        this.animationId = animationId;
        this.filePath = filePath;
    }

    public String getAnimationId() {
        return animationId;
    }

    public void setAnimationId(String animationId) {
        this.animationId = animationId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

}
