/*
 * Serializable summary of a closed room: close message and type, profit, visitor count, online
 * time, follow change and flow-card results.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;

public class CloseRoomBean implements Serializable {

    /**
     * Values for closeType; the bean does not check that closeType is one of them.
     */
    public static final int CLOSE_TYPE_NORMAL = 0;
    public static final int CLOSE_TYPE_EXCEPTION = 1;
    public static final int CLOSE_TYPE_FORBIDDEN = 2;

    public String closeMsg;
    public int closeType;
    /**
     * Package-private, with public getters and setters below.
     */
    long profit;
    long visitedNums;
    long onlineTime;
    // 粉丝数 1表示关注了主播，0表示未关注
    private int followIncr;
    private int flowCardNum;//中奖流量卡数量
    private long flowHot;//获取流量卡新增流量热度

    public int getFollowIncr() {
        return followIncr;
    }

    public void setFollowIncr(int followIncr) {
        this.followIncr = followIncr;
    }

    /**
     * Takes int arguments and widens them to the long fields; closeMsg, closeType, followIncr,
     * flowCardNum and flowHot start at null or 0 until set.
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

    public int getFlowCardNum() {
        return flowCardNum;
    }

    public void setFlowCardNum(int flowCardNum) {
        this.flowCardNum = flowCardNum;
    }

    public long getFlowHot() {
        return flowHot;
    }

    public void setFlowHot(long flowHot) {
        this.flowHot = flowHot;
    }
}
