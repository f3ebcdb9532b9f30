/*
 * Holds a broadcast configuration with a nested per-user broadcast record, a supremacy-chat value,
 * a unit price and an equity flag, and derives two counts from the nested record.
 */
package com.minoto.biz.base.bean;

public class DanmuConfigBean {

    private UserBroadBean userBroad;
    private int supremacyChat;
    private int barrageUnitPrice;
    private boolean hasEquity;

    public UserBroadBean getUserBroad() {
        return userBroad;
    }

    public void setUserBroad(UserBroadBean userBroad) {
        this.userBroad = userBroad;
    }

    public int getSupremacyChat() {
        return supremacyChat;
    }

    public void setSupremacyChat(int supremacyChat) {
        this.supremacyChat = supremacyChat;
    }

    public int getBarrageUnitPrice() {
        return barrageUnitPrice;
    }

    public void setBarrageUnitPrice(int barrageUnitPrice) {
        this.barrageUnitPrice = barrageUnitPrice;
    }

    public boolean isHasEquity() {
        return hasEquity;
    }

    public void setHasEquity(boolean hasEquity) {
        this.hasEquity = hasEquity;
    }

    /**
     * Returns the nested roomBroadNum only when hasEquity is true and userBroad is present; a
     * missing record or no equity both give 0.
     */
    public int getRoomBroadNum() {
        if(hasEquity && userBroad != null)
            return userBroad.roomBroadNum;

        return 0;
    }

    /**
     * Unlike getRoomBroadNum, ignores hasEquity and returns broadCastNum whenever userBroad is
     * non-null, else 0.
     */
    public int getBroadCastNum() {
        if(userBroad != null)
            return userBroad.broadCastNum;

        return 0;
    }

    /**
     * Has no accessors; the enclosing class reads roomBroadNum and broadCastNum directly from its
     * private fields.
     */
    public static class UserBroadBean {

        private int userId;
        private int broadCastNum;
        private int roomBroadNum;
        private long addTime;
        private Object invalidTime;
    }
}
