/*
 * Reports a finished gift-animation download with its animation id, its local file path and,
 * optionally, its source URL.
 */
package com.minoto.biz.base.bean;

public class CompleteGiftAnimationDownLoadEvent {

    private String animationId;
    private String filePath;
    public String downloadUrl;

    public CompleteGiftAnimationDownLoadEvent(String animationId, String filePath, String downloadUrl) {
        this.animationId = animationId;
        this.filePath = filePath;
        this.downloadUrl = downloadUrl;
    }

    /**
     * With this constructor downloadUrl stays null; unlike the other two fields, it is public and
     * has no accessor.
     */
    public CompleteGiftAnimationDownLoadEvent(String animationId, String filePath) {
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
