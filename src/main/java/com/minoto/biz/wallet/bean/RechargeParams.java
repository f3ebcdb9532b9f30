/*
 * Request fields for creating a recharge order. Five constructors fill different subsets of the
 * public fields, and any field a constructor skips keeps its Java default (null, 0 or 0.0). For
 * example, payGold is set only by the first and last constructors, agentUserId only by the fourth,
 * and userMemberId only by the last. The last constructor works out most values itself from the
 * current account and app config; the others take every value from the caller.
 */
package com.minoto.biz.wallet.bean;

import com.norvarel.framework.core.utils.AppUtil;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.LiveConfig;

import java.math.BigDecimal;

public class RechargeParams {

    public double paymentAmountBig;
    /**
     * 支付黄金数量
     */
    public double payGold;
    /**
     * 用户id
     */
    public String userId;
    /**
     * 商品id
     */
    public int productId;
    /**
     * 房间id
     */
    public String roomId;
    /**
     * 当前支付的类型
     */
    public String paymentMethod;
    /**
     * 支付钱
     */
    public BigDecimal paymentAmount;
    /**
     * 钱币类型
     */
    public String paymentCurrency;
    /**
     * 乌币
     */
    public long coins;
    /**
     * 客户端系统
     */
    public String clientOs;
    /**
     * 渠道
     */
    public String channel;
    /**
     * 充值类型
     */
    public String rechargeType;
    /**
     * 当前version
     */
    public String clientVersion;
    /**
     * 活动类型
     */
    public int activityType;
    /**
     * agentUserId
     */
    public String agentUserId;
    /**
     * userMemberId
     */
    public long userMemberId;

    /**
     * This is the only constructor that takes payGold from the caller.
     */
    public RechargeParams(double payGold, String userId, int productId, String roomId, BigDecimal paymentAmount, String paymentCurrency, long coins, String paymentMethod, String clientOs, String channel, String rechargeType, String clientVersion, int activityType) {
        this.payGold = payGold;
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
        this.activityType = activityType;
    }

    /**
     * payGold stays 0.0 and activityType stays 0 with this constructor.
     */
    public RechargeParams(String userId, int productId, String roomId, BigDecimal paymentAmount, String paymentCurrency, long coins, String paymentMethod, String clientOs, String channel, String rechargeType, String clientVersion) {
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

    /**
     * There is no productId parameter, so productId stays 0, unlike the -1 that the last
     * constructor sets.
     */
    public RechargeParams(String userId, String roomId, BigDecimal paymentAmount, String paymentCurrency, long coins, String paymentMethod, String clientOs, String channel, String rechargeType, String clientVersion) {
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
     * The second String parameter is agentUserId, not roomId. Swapping the two still compiles
     * because both are String, so check the argument order at call sites.
     */
    public RechargeParams(String userId, String agentUserId, int productId, String roomId, BigDecimal paymentAmount, String paymentCurrency, long coins, String paymentMethod, String clientOs, String channel, String rechargeType, String clientVersion, int activityType) {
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
        this.activityType = activityType;
    }

    /**
     * Only the room, amount, method, member id and activity type come from the caller. Everything
     * else is fixed or read from QuAccountManager, LiveConfig and AppUtil, with productId set to
     * -1 and payGold to 0.0.
     */
    public RechargeParams(String roomId, BigDecimal paymentAmount, String paymentMethod, long userMemberId, int activityType) {
        this.payGold = 0.0;
        // The id is read once, when the object is built, so a later account switch does not change
        // this request.
        this.userId = QuAccountManager.getInstance().getUserId();
        this.productId = -1;
        this.roomId = roomId;
        this.paymentAmount = paymentAmount;
        this.paymentCurrency = "156";

        // coins is the amount times 100, truncated by longValue: 12.345 becomes 1234.500 and then
        // 1234. A null paymentAmount throws NullPointerException here.
        this.coins = paymentAmount.multiply(new BigDecimal("100")).longValue();

        this.paymentMethod = paymentMethod;
        this.clientOs = "ANDROID";
        this.channel = LiveConfig.X_PLATFORM;
        this.rechargeType = "00";
        this.clientVersion = AppUtil.getAppVersionName();
        this.activityType = activityType;
        this.userMemberId = userMemberId;
    }
}
