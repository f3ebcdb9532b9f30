package com.minoto.biz.wallet.bean;

/**
 * 消费配置信息
 */

public class ConsumeConfig {
    /**
     * 预留金额
     */
    public int amount;
    /**
     * 基础虚拟币充值页映射关系ID
     */
    public String ubBaseMap = "";

    /**
     * 显示哪个购买跳转地址
     */
    public String ubBuyBeforeShow = "";

    /**
     * 显示哪个收益跳转地址
     */
    public String ubIncomShow = "";

    /**
     * 显示哪个页面的虚拟币
     */
    public String ubPageShow = "";

    /**
     * 幸运礼包充值前跳转之后提示文案
     */
    public String rocketBagText;

    /**
     * 充值交易成功跳转对应背包礼物id
     */
    public String gbGroupGiftSn = "";

    /**
     * 乌币充值后跳转的地址
     */
    public String ubBuyAfterButtonUrl;

    /**
     * 乌币充值后跳转的地址是否展示
     */
    public String ubBuyAfterButtonShow;

    /**
     * 乌币充值前跳转的地址
     */
    public String ubBuyBeforeButtonUrl;

    /**
     * 乌币充值前跳转的地址是否展示
     */
    public String ubBuyBeforeButtonShow;

    /**
     * 赠送零钱金额
     */
    public int ubfudaiAmount;

    /**
     * 乌币充值后提示文案
     */
    public String ubBuyAfterShow;

    /***************************金币  begin*****************************/
    /**
     * 彩金首页一键领取彩金跳转地址
     */
    public String lotteryRechargeBeforeButtonUrl;

    /**
     * 彩金充值前首页文案
     */
    public String lotteryRechargeBeforeTextUrl;

    /**
     * 彩金充值失败首页文案
     */
    public String lotteryRechargeRefuseTextUrl;

    /**
     * 彩金充值失败首页跳转地址
     */
    public String lotteryRechargeRefuseButtonUrl;

    /**
     * 彩金充值成功首页文案
     */
    public String lotteryRechargeSuccessTextUrl;

    /**
     * 彩金充值成功首页跳转
     */
    public String lotteryRechargeSuccessButtonUrl;

    /**
     * 彩金充值前背景
     */
    public String lotteryRechargeBeforeBgUrl = "";

    /**
     * 彩金充值失败背景
     */
    public String lotteryRechargeRefuseBgUrl = "";

    /**
     * 彩金充值成功背景
     */
    public String lotteryRechargeSuccessBgUrl = "";

    /**
     * 金币充值前背景
     */
    public String jbRechargeBeforeBgUrl = "";

    /**
     * 金币充值失败背景
     */
    public String jbRechargeRefuseBgUrl = "";

    /**
     * 金币充值成功背景
     */
    public String jbRechargeSuccessBgUrl = "";

    /**
     * 金币充值前文案
     */
    public String jbRechargeBeforeTextUrl;

    /**
     * 金币充值失败文案
     */
    public String jbRechargeRefuseTextUrl;

    /**
     * 金币充值成功文案
     */
    public String jbRechargeSuccessTextUrl;

    /**
     * 金币充值前跳转地址
     */
    public String jbRechargeBeforeButtonUrl;

    /**
     * 金币充值失败跳转地址
     */
    public String jbRechargeRefuseButtonUrl;

    /**
     * 金币充值成功跳转地址
     */
    public String jbRechargeSuccessButtonUrl;
    /***************************金币  end*****************************/
}
