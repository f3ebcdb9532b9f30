/*
 * Serializable summary of a closed room's profit, visitor count and live duration, each stored as
 * a long with a getter and setter.
 */
package com.valrotor.common_define.beans;

import java.io.Serializable;

public class CloseRoomBean implements Serializable {
    long profit;
    long visitedNums; //访问人数
    long onlineTime; //直播时长

    /**
     * The constructor takes ints and widens them to long. Values built here are therefore limited
     * to the int range, while the setters accept any long.
     */
    public CloseRoomBean(int profit, int visitedNums, int onlineTime) {
        this.profit = profit;
        this.visitedNums = visitedNums;
        this.onlineTime = onlineTime;
    }

    public long getProfit() {
        return profit;
    }

    public void setProfit(long profit) {
        this.profit = profit;
    }

    public long getVisitedNums() {
        return visitedNums;
    }

    public void setVisitedNums(long visitedNums) {
        this.visitedNums = visitedNums;
    }

    public long getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }
}
