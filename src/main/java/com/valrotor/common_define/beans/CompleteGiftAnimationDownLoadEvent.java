/*
 * Event object pairing a downloaded gift animation's id with the local file path where it was
 * saved. Both values are set in the constructor and can be changed through the setters.
 */
package com.valrotor.common_define.beans;

/**
 * @Description: 下载礼物动画之后的 广播
 */
public class CompleteGiftAnimationDownLoadEvent {
    private String animationId; //下载完成礼物动画的ID
    private String filePath; //动画文件的本地路径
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
