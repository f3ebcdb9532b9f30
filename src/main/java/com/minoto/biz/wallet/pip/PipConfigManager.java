/*
 * Picks which gift to offer and supplies gift serials, counts and timing values, reading them from
 * a config taken lazily from the app start config. getGift chooses an exclusive, gold or common
 * gift serial, in that order, from the first-payment flag and then the account's two balances.
 * Each getter falls back to a fixed default while no config is available. The first-payment flag
 * and the held exclusive-gift count are set from outside through setters on the one shared
 * instance.
 */
package com.minoto.biz.wallet.pip;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.bean.pip.PipConfig;
import com.minoto.biz.base.manager.start.bean.StartConfigV2;
import com.minoto.biz.base.utils.GiftHelper;

public class PipConfigManager {
    private int hasExcluSiveGiftNum;
    private PipConfig config;
    private boolean firstPaymentFlag;

    /**
     * The first-payment flag wins over any balances. Example: flag false, ubBalance 5 and
     * jbBalance 1500 gives the gold gift; ubBalance 10 gives the common gift, because the ub test
     * is strictly below 10.
     */
    public Gift getGift() {
        long jbBalance = QuAccountManager.getInstance().getJbBalance();
        long ubBalance = QuAccountManager.getInstance().getUbBalance();
        Gift gift;
        if (isFirstPaymentFlag()) {
            gift = GiftHelper.getInstance().getGiftByGiftSn(getExclusiveGiftSn());
        } else if (ubBalance < 10L && jbBalance >= 1000L) {
            gift = GiftHelper.getInstance().getGiftByGiftSn(getGoldGiftSn());
        } else {
            gift = GiftHelper.getInstance().getGiftByGiftSn(getCommonGiftSn());
        }
        return gift;
    }

    public boolean isExclusiveGift() {
        // True while the held count is below the configured count. With no config the limit is 2,
        // so held counts 0 and 1 give true and 2 gives false.
        return getHasExcluSiveGiftNum() < getExclusiveGiftNum();
    }

    /**
     * The nested class is only initialised on the first getInstance call, so the instance is built
     * lazily and once by the JVM's class initialisation.
     */
    private static class Holder {
        private static PipConfigManager INSTANCE = new PipConfigManager();
    }

    public static PipConfigManager getInstance() {
        return Holder.INSTANCE;
    }


    public PipConfig getConfig() {
        // Only a non-null config is cached. While the start config is missing, each call tries
        // again and returns null, and the getters use their defaults. Once cached, later changes
        // to the start config are not seen.
        if (config == null) {
            StartConfigV2 appStartConfigV2 = ApplicationUtils.getStartManager().getAppStartConfigV2();
            if (appStartConfigV2 == null) {
                return null;
            }
            config = appStartConfigV2.exclusiveGiftConfig;
        }
        return config;


    }

    public boolean isFirstPaymentFlag() {
        return firstPaymentFlag;
    }

    public void setFirstPaymentFlag(boolean firstPaymentFlag) {
        this.firstPaymentFlag = firstPaymentFlag;
    }

    private PipConfigManager() {
    }

    public int getHasExcluSiveGiftNum() {
        return hasExcluSiveGiftNum;
    }

    public void setHasExcluSiveGiftNum(int hasExcluSiveGiftNum) {
        this.hasExcluSiveGiftNum = hasExcluSiveGiftNum;
    }

    public int getExclusiveGiftNum() {
        if (getConfig() == null) return 2;
        return getConfig().exclusiveGiftNum;
    }

    public String getExclusiveGiftSn() {
        if (getConfig() == null) return "5001";
        return getConfig().exclusiveGiftSn;
    }

    public String getCommonGiftSn() {
        if (getConfig() == null) return "5001";
        return getConfig().commonGiftSn;
    }

    public String getGoldGiftSn() {
        if (getConfig() == null) return "5001";
        return getConfig().goldGiftSn;
    }

    public int getStayTime() {
        if (getConfig() == null) return 120;
        return getConfig().stayTime;
    }


    public int getLeadTime() {
        if (getConfig() == null) return 130;
        return getConfig().leadTime;
    }

    public int getTagTime() {
        if (getConfig() == null) return 100;
        return getConfig().tagTime;
    }

    public int getFastGiftStayTime() {
        // Unlike the other getters, a configured value of 0 is also treated as unset here and
        // gives 60.
        if (getConfig()==null||getConfig().fastGiftStayTime==0){
            return 60;
        }
        return getConfig().fastGiftStayTime;
    }
}
