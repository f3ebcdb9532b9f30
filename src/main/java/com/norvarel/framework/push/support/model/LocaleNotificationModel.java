package com.norvarel.framework.push.support.model;

/**
 * A push message id and the id of the notification shown for it; isShow is true once it was shown.
 */
public class LocaleNotificationModel {

    private String msgId;
    private int notifyId;
    private boolean isShow;

    public LocaleNotificationModel(String msgId, int notifyId, boolean isShow) {
        this.msgId = msgId;
        this.notifyId = notifyId;
        this.isShow = isShow;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }
}
