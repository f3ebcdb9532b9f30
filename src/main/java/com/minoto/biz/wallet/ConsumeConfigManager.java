/*
 * Holds the latest wallet-side server configs in one process-wide instance: the consume config,
 * the first-charge config and the luxury status bean. Setters store each bean. The getters read
 * single fields and fall back to fixed defaults while a bean is still unset, so callers never get
 * an NPE from a missing config. Setting a luxury bean also starts preloading its image and URL.
 * getRechargeType combines the dialog and luxury state into a numeric recharge type.
 */
package com.minoto.biz.wallet;

import com.minoto.biz.base.dialog.DialogShowManager;
import com.minoto.biz.base.utils.PreloadUtils;
import com.minoto.biz.wallet.bean.ConsumeConfig;
import com.minoto.biz.wallet.bean.FirstChargeConfig;
import com.minoto.biz.wallet.bean.LuxuryStatusBean;

import java.util.ArrayList;
import java.util.List;

public class ConsumeConfigManager {

    /**
     * Lazily created by getInstance and shared by every caller.
     */
    private static ConsumeConfigManager manager;
    private ConsumeConfig config;
    private FirstChargeConfig firstChargeConfig;
    private LuxuryStatusBean luxuryStatusBean;
    /**
     * Only ever set to true by setHasRequest in this code; nothing here resets it.
     */
    private boolean hasRequest = false;
    private int rechargeType;

    /**
     * The unlocked check returns fast once created; the second check inside the lock stops two
     * threads that both saw null from creating two instances.
     */
    public static ConsumeConfigManager getInstance(){
        if(manager != null){
            return manager;
        }

        synchronized (ConsumeConfigManager.class){
            if(manager == null){
                manager = new ConsumeConfigManager();
            }
        }
        return manager;
    }

    public void setConsumeConfig(ConsumeConfig consumeConfig){
        this.config = consumeConfig;
    }

    public void setChargeConfig(FirstChargeConfig chargeConfig) {
        this.firstChargeConfig = chargeConfig;
    }

    /**
     * The bean is stored even when null, so clearing it makes getLuckyBagWaitTime and
     * getLuckyBagCheckTime fall back to 0.
     */
    public void setLuxuryStatusBean(LuxuryStatusBean bean) {
        this.luxuryStatusBean = bean;
        if (bean == null) {
            return;
        }
        // Preload order is image first, then URL; the list is sized for exactly these two entries.
        List<String> list = new ArrayList<String>(2);
        list.add(bean.activityImage);
        list.add(bean.activityUrl);
        PreloadUtils.getInstance().preloadRes(list);
    }

    public void setHasRequest() {
        hasRequest = true;
    }

    public boolean hasRequest() {
        return hasRequest;
    }

    /**
     * Returns the ubBaseMap field, not a field named like the method; the string getters below
     * fall back to "" while no config is set.
     */
    public String ubBg(){

        if(config == null) return "";

        return config.ubBaseMap;
    }

    public String ubBuyBeforeShow(){

        if(config == null) return "";

        return config.ubBuyBeforeShow;
    }

    public String ubBuyBeforeButtonShow(){

        // Unlike the URL getters, the button-label getters fall back to fixed label text so the
        // button still shows words before the config arrives.
        if(config == null) return "马上换取大礼包";

        return config.ubBuyBeforeButtonShow;
    }

    public String ubBuyAfterButtonShow(){

        if(config == null) return "去看看";

        return config.ubBuyAfterButtonShow;
    }

    public String ubBuyBeforeButtonUrl(){

        if(config == null) return "";

        return config.ubBuyBeforeButtonUrl;
    }

    public String ubBuyAfterButtonUrl(){

        if(config == null) return "";

        return config.ubBuyAfterButtonUrl;
    }

    public String ubBuyAfterShow(){

        if(config == null) return "";

        return config.ubBuyAfterShow;
    }

    public String ubIncomShow(){

        if(config == null) return "";

        return config.ubIncomShow;
    }

    public String ubRuleShow(){

        if(config == null) return "";

        // Reads ubPageShow, although the method name says rule.
        return config.ubPageShow;
    }

    public String jbGroupGiftSn(){

        if(config == null) return "";

        // Backed by the gbGroupGiftSn field despite the jb prefix on the method.
        return config.gbGroupGiftSn;
    }

    public int ubAmount() {
        // Both amount getters fall back to 100 before a config arrives.
        if(config == null) return 100;

        return config.amount;
    }

    public int ubfudaiAmount() {
        if(config == null) return 100;

        return config.ubfudaiAmount;
    }

    public String getRocketBagText(){
        if(config == null) return "";

        return config.rocketBagText;
    }

    public String getLotteryRechargeBeforeBgUrl(){
        if(config == null) return "";

        return config.lotteryRechargeBeforeBgUrl;
    }

    public String getLotteryRechargeBeforeTextUrl(){
        if(config == null) return "";

        return config.lotteryRechargeBeforeTextUrl;
    }

    public String getLotteryRechargeBeforeButtonUrl(){
        if(config == null) return "";

        return config.lotteryRechargeBeforeButtonUrl;
    }

    public String getLotteryRechargeRefuseTextUrl(){
        if(config == null) return "";

        return config.lotteryRechargeRefuseTextUrl;
    }

    public String getLotteryRechargeRefuseButtonUrl(){
        if(config == null) return "";

        return config.lotteryRechargeRefuseButtonUrl;
    }

    public String getLotteryRechargeRefuseBgUrl(){
        if(config == null) return "";

        return config.lotteryRechargeRefuseBgUrl;
    }

    public String getLotteryRechargeSuccessBgUrl(){
        if(config == null) return "";

        return config.lotteryRechargeSuccessBgUrl;
    }

    public String getLotteryRechargeSuccessButtonUrl(){
        if(config == null) return "";

        return config.lotteryRechargeSuccessButtonUrl;
    }

    public String getLotteryRechargeSuccessTextUrl(){
        if(config == null) return "";

        return config.lotteryRechargeSuccessTextUrl;
    }

    public String getJbRechargeBeforeBgUrl(){
        if(config == null) return "";

        return config.jbRechargeBeforeBgUrl;
    }

    public String getJbRechargeBeforeTextUrl(){
        if(config == null) return "";

        return config.jbRechargeBeforeTextUrl;
    }

    public String getJbRechargeBeforeButtonUrl(){
        if(config == null) return "";

        return config.jbRechargeBeforeButtonUrl;
    }

    public String getJbRechargeRefuseTextUrl(){
        if(config == null) return "";

        return config.jbRechargeRefuseTextUrl;
    }

    public String getJbRechargeRefuseButtonUrl(){
        if(config == null) return "";

        return config.jbRechargeRefuseButtonUrl;
    }

    public String getJbRechargeRefuseBgUrl(){
        if(config == null) return "";

        return config.jbRechargeRefuseBgUrl;
    }

    public String getJbRechargeSuccessBgUrl(){
        if(config == null) return "";

        return config.jbRechargeSuccessBgUrl;
    }

    public String getJbRechargeSuccessButtonUrl(){
        if(config == null) return "";

        return config.jbRechargeSuccessButtonUrl;
    }

    public String getJbRechargeSuccessTextUrl(){
        if(config == null) return "";

        return config.jbRechargeSuccessTextUrl;
    }

    public String getFirstChargeJbDialogBgUrl() {
        if(firstChargeConfig == null) return "";

        return firstChargeConfig.activityImage;
    }

    public String getFirstChargeJbDialogRefuseBgUrl() {
        if(firstChargeConfig == null) return "";

        return firstChargeConfig.activityImageAgain;
    }

    public int getFirstChargeJbWaitTime() {
        if(firstChargeConfig == null) return 0;

        return firstChargeConfig.timePoint1;
    }

    public int getFirstChargeJbCheckTime() {
        if(firstChargeConfig == null) return 0;

        return firstChargeConfig.timePoint2;
    }

    public int getFirstChargeJbActivityType() {
        // Falls back to 8, the same value getRechargeType returns when no special case applies.
        if(firstChargeConfig == null) return 8;

        return firstChargeConfig.activityType;
    }

    /**
     * Checks run in priority order: a stored type of 10 wins, then the first-charge dialog state
     * (12), then a lucky bag (13), then luxury (11), else 8. Lucky bag and luxury cannot both
     * hold, because they require activityType "13" and "11" respectively.
     */
    public int getRechargeType() {
        if(rechargeType == 10) return rechargeType;
        if(DialogShowManager.getInstance().isFirstChargeJb()) return 12;
        LuxuryStatusManager instance = LuxuryStatusManager.getInstance();

        if (instance.hasLuckyBag()) {
            return 13;
        }

        if (instance.hasLuxury()) {
            return 11;
        }

        return 8;
    }

    /**
     * The lucky-bag countdowns come from the bean stored by setLuxuryStatusBean and are 0 when it
     * is null.
     */
    public int getLuckyBagWaitTime() {
        if(luxuryStatusBean == null) return 0;

        return luxuryStatusBean.countDownOne;
    }

    public int getLuckyBagCheckTime() {
        if(luxuryStatusBean == null) return 0;

        return luxuryStatusBean.countDownTwo;
    }
}
