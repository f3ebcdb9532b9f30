/*
 * Gathers the values of a recharge request into one object whose fields are public and stay
 * writable after construction. The three constructors differ only in which of productId and
 * agentUserId they fill. The ten-argument form leaves productId at 0 and agentUserId null. The
 * eleven-argument form adds productId. The twelve-argument form also sets agentUserId, passed as
 * its second argument.
 */
package com.valrotor.common_define.beans;

public class RechargeParams {

    public String userId;
    public String agentUserId;  //砍财用户
    public int productId;
    public String roomId;
    /**
     * paymentAmount is a double while coins is a long, so a fractional payment and a whole coin
     * count travel side by side with no conversion between them.
     */
    public double paymentAmount;
    public String paymentCurrency;
    public long coins;
    public String paymentMethod;
    public String clientOs;
    public String channel;
    public String rechargeType;
    public String clientVersion;

    public RechargeParams(String userId, int productId, String roomId, double paymentAmount, String paymentCurrency, long coins, String paymentMethod, String clientOs, String channel, String rechargeType, String clientVersion) {
        this.userId = userId;
        this.productId = productId;
        this.roomId = roomId;
        this.paymentAmount = paymentAmount;
        this.paymentCurrency = paymentCurrency;
        this.coins = coins;
        this.paymentMethod = paymentMethod;
        this.clientOs = clientOs;
        this.channel = channel;
        this.rechargeType = rechargeType;
        this.clientVersion = clientVersion;
    }

    public RechargeParams(String userId, String roomId, double paymentAmount, String paymentCurrency, long coins, String paymentMethod, String clientOs, String channel, String rechargeType, String clientVersion) {
        this.userId = userId;
        this.roomId = roomId;
        this.paymentAmount = paymentAmount;
        this.paymentCurrency = paymentCurrency;
        this.coins = coins;
        this.paymentMethod = paymentMethod;
        this.clientOs = clientOs;
        this.channel = channel;
        this.rechargeType = rechargeType;
        this.clientVersion = clientVersion;
    }

    /**
     * agentUserId comes right after userId, and both are Strings, so swapping the two arguments
     * still compiles and silently stores the wrong ids.
     */
    public RechargeParams(String userId, String agentUserId, int productId, String roomId, double paymentAmount, String paymentCurrency, long coins, String paymentMethod, String clientOs, String channel, String rechargeType, String clientVersion) {
        this.userId = userId;
        this.productId = productId;
        this.agentUserId = agentUserId;
        this.roomId = roomId;
        this.paymentAmount = paymentAmount;
        this.paymentCurrency = paymentCurrency;
        this.coins = coins;
        this.paymentMethod = paymentMethod;
        this.clientOs = clientOs;
        this.channel = channel;
        this.rechargeType = rechargeType;
        this.clientVersion = clientVersion;
    }
}
