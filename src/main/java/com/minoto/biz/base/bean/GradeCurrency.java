/*
 * Plain holder for a user's level, currency totals, expiry texts and member status. Every field is
 * public and mutable, and it can be built empty or from five starting values.
 */
package com.minoto.biz.base.bean;

/**
 * @Desc: 用户等级信息
 * @FileName: GradeCurrency
 */
public class GradeCurrency {
    /**
     * 当前等级
     */
    public int consumerLevel;
    /**
     * 当前用户的货币总额
     */
    public long userCurrencyAmount;
    /**
     * 下一等级所需货币数
     */
    public long userNextAmount;
    /**
     * 星光券失效文字
     */
    public String amount;
    /**
     * 甜豆失效文字
     */
    public String userAmount;
    /**
     * 红包失效文字
     */
    public String userRedPacketAmount;
    /**
     * 会员 失效文字
     */
    public String userMemberAmount;
    /**
     * gbuser星光券 失效文字
     */
    public long userStartAmount;
    /**
     * 图章金额
     */
    public long gbuserCurrency;
    /**
     * 显示会员的状态(0:未开通会员过 1:开通并且有效 2:到期了)
     */
    public int memberStatus;
    /**
     * 会员到期时间(毫秒数)
     */
    public long expiresTime;
    /**
     * 甜豆过期时间（天）
     */
    public long invalidTime;
    /**
     * Neither constructor sets this nested config, so it stays null until assigned directly.
     */
    public PropagateConfigBean.UserMemberPropagateConfigBean userMemberPropagateConfig;
    /**
     * 红包过期时间（天）
     */
    public long invalidTimeRedpacket;

    public GradeCurrency() {
    }

    /**
     * Sets only these five fields; every other field keeps its Java default, so memberStatus reads
     * 0 and the expiry texts read null.
     */
    public GradeCurrency(long userCurrencyAmount, long userNextAmount, String amount, int consumerLevel, long userStartAmount) {
        this.userCurrencyAmount = userCurrencyAmount;
        this.userNextAmount = userNextAmount;
        this.amount = amount;
        this.consumerLevel = consumerLevel;
        this.userStartAmount = userStartAmount;
    }
}
