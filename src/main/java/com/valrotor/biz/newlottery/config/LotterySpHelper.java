/*
 * Singleton that reads and writes lottery state in shared preferences through SPUtils. Per-type
 * keys are built by appending a LotteryType number to a LotterySpConst prefix. It stores the
 * selected type, whether each type was played, and each type's draw count and currency choice,
 * with defaults when nothing is stored yet. clearLotterySpConfig removes the selections for three
 * of the types.
 */
package com.valrotor.biz.newlottery.config;

import com.minoto.biz.base.utils.SPUtils;
import com.valrotor.sp.SPDataHelper;

public class LotterySpHelper {
    private LotterySpHelper() {
    }

    private static class SingletonHolder {
        private static LotterySpHelper INSTANCE = new LotterySpHelper();
    }

    public static LotterySpHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void showLotteryDialog() {
        // Counts a dialog show through SPDataHelper.addTimes under its own literal key.
        SPDataHelper.addTimes("sp_lottery_dialog_show");
    }

    public void showLotteryDialogSlideAnim() {
        // One-way flag: set to true here and read by hasLotteryDialogSlideAnimShow, and nothing in
        // this class clears it.
        SPUtils.setSharedBooleanData(LotterySpConst.LOTTERY_DIALOG_SLIDE_ANIM_SHOW, true);
    }

    public boolean hasLotteryDialogSlideAnimShow() {
        return SPUtils.getSharedBooleanData(LotterySpConst.LOTTERY_DIALOG_SLIDE_ANIM_SHOW, false);
    }

    public void setLotteryType(@LotteryType int lotteryType) {
        SPUtils.setSharedIntData(LotterySpConst.LOTTERY_TYPE, lotteryType);
    }

    @LotteryType
    public int getLotteryType() {
        // Defaults to 0, which is LotteryType.ORIGINAL.
        return SPUtils.getSharedIntData(LotterySpConst.LOTTERY_TYPE, 0);
    }

    public boolean hasPlayed(@LotteryType int lotteryType) {
        // The key is the prefix plus the type number, so type 2 reads sp_new_lottery_played_2. It
        // stays false until setLotteryPlayed runs.
        return SPUtils.getSharedBooleanData(LotterySpConst.LOTTERY_PLAYED + lotteryType, false);
    }

    public void setLotteryPlayed(@LotteryType int lotteryType) {
        SPUtils.setSharedBooleanData(LotterySpConst.LOTTERY_PLAYED + lotteryType, true);
    }

    public void setLotteryChouType(@LotteryType int lotteryType, @LotteryChouType int chouType) {
        SPUtils.setSharedIntData(LotterySpConst.LOTTERY_CHOU_TYPE + lotteryType, chouType);
    }

    @LotteryChouType
    public int getLotteryChouType(@LotteryType int lotteryType) {
        // Defaults to 0, which is LotteryChouType.SINGLE.
        return SPUtils.getSharedIntData(LotterySpConst.LOTTERY_CHOU_TYPE + lotteryType, 0);
    }

    public void setLotteryCurrencyType(@LotteryType int lotteryType, @LotteryCurrencyType int currencyType) {
        SPUtils.setSharedIntData(LotterySpConst.LOTTERY_CURRENCY_TYPE + lotteryType, currencyType);
    }

    @LotteryCurrencyType
    public int getLotteryCurrencyType(@LotteryType int lotteryType) {
        // If no currency is stored, LUCKY defaults to TICKET (2) and every other type to DIAMOND
        // (1). A stored value is always returned instead.
        int defaultValue = lotteryType == LotteryType.LUCKY ? LotteryCurrencyType.TICKET : LotteryCurrencyType.DIAMOND;
        return SPUtils.getSharedIntData(LotterySpConst.LOTTERY_CURRENCY_TYPE + lotteryType, defaultValue);
    }

    public void clearLotterySpConfig() {
        // Removes only the dialog-show key, the selected type, and the draw-count and currency
        // keys of LUCKY, LUXURY and SUPREME. Played flags, the slide-anim flag and the ORIGINAL
        // and GOLD per-type keys are kept.
        SPUtils.removeSharedKey(LotterySpConst.LOTTERY_DIALOG_SHOW);
        SPUtils.removeSharedKey(LotterySpConst.LOTTERY_TYPE);
        SPUtils.removeSharedKey(LotterySpConst.LOTTERY_CHOU_TYPE + LotteryType.LUCKY);
        SPUtils.removeSharedKey(LotterySpConst.LOTTERY_CHOU_TYPE + LotteryType.LUXURY);
        SPUtils.removeSharedKey(LotterySpConst.LOTTERY_CHOU_TYPE + LotteryType.SUPREME);
        SPUtils.removeSharedKey(LotterySpConst.LOTTERY_CURRENCY_TYPE + LotteryType.LUCKY);
        SPUtils.removeSharedKey(LotterySpConst.LOTTERY_CURRENCY_TYPE + LotteryType.LUXURY);
        SPUtils.removeSharedKey(LotterySpConst.LOTTERY_CURRENCY_TYPE + LotteryType.SUPREME);
    }
}
