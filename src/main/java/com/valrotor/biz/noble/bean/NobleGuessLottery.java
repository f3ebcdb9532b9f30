/*
 * One prize from a noble guessing draw. Its award type selects the dialog background, icon and
 * description resources the result view shows.
 */
package com.valrotor.biz.noble.bean;

import com.valrotor.live.R;

import java.io.Serializable;

public class NobleGuessLottery implements Serializable {

    /**
     * 礼物名字
     */
    public String name;
    /**
     * 礼物数量
     */
    public int num;
    /**
     * 奖励类型 1钻石礼物, 2贵族发言次数, 3小喇叭 4 余额
     */
    public int awardType;

    /**
     * SN
     */
    public String giftSn;

    /**
     * 是否是贵重礼物
     */
    public boolean isPrecious() {
        // Consistent with getDialogBg: only type 2 is non-precious, so unknown types also count as
        // precious.
        return awardType != 2;
    }

    public int getDialogBg() {
        // Type 2 gets the normal background; every other value, including unknown ones, gets the
        // rare background.
        if (awardType == 2) {
            return R.drawable.biz_live_noble_guess_gift_dialog_normal_bg;
        }
        return R.drawable.biz_live_noble_guess_gift_dialog_rare_bg;
    }

    /**
     * Types 1 to 3 have their own icons; type 4 and any other value use the generic gift icon.
     */
    public int getGiftIcon() {
        if (awardType == 1) {
            return R.drawable.biz_live_noble_guess_diamond_icon;
        } else if (awardType == 2) {
            return R.drawable.biz_live_noble_guess_danmu_icon;
        } else if (awardType == 3) {
            return R.drawable.biz_live_noble_guess_laba_icon;
        }

        return R.drawable.biz_live_noble_guess_gift_icon;
    }

    public int getGiftDesc() {
        if (awardType == 1) {
            return R.string.biz_live_noble_guess_result_gift_desc_gift;
        } else if (awardType == 2 || awardType == 3) {
            return R.string.biz_live_noble_guess_result_gift_desc_speak;
        } else if (awardType == 4) {
            return R.string.biz_live_noble_guess_result_gift_desc_money;
        }

        // Unknown types fall back to the balance description, the same as type 4.
        return R.string.biz_live_noble_guess_result_gift_desc_money;
    }
}
