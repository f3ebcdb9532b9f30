/*
 * Four public String request parameters with no logic; each stays null until the caller assigns
 * it.
 */
package com.minoto.biz.base.bean;

public class RequestBuyNobleParams {
    /**
     * 0-购买守护 activityNid 非0-兑换礼物
     */
    public String amount;
    public String activityType;
    /**
     * 兑换守护时ID用来存储贵族ID,否则为活动ID
     */
    public String userMemberId;
    // 房间id
    public String roomId;
}
