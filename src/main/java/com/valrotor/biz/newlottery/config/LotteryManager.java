/*
 * Process-wide singleton holding turntable lottery state from two sources: the server turntable
 * list passed to setLotteryData, indexed by turntable type in a SparseArray, and the treasure-box
 * section of the app start config, cached lazily by getBoxConfig. Switch queries combine both
 * sources, so the box config can veto the entry while the turntable list only counts once data has
 * been set. Reward helpers search a reward list by id or by serial. Entry-point flags are plain
 * fields that callers set before they read them.
 */
package com.valrotor.biz.newlottery.config;

import android.text.TextUtils;
import android.util.SparseArray;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.TreasureBoxConfig;
import com.minoto.biz.base.manager.start.bean.StartConfigV2;
import com.minoto.biz.base.utils.DataUtils;
import com.valrotor.biz.newlottery.bean.LotteryDataV2;
import com.valrotor.biz.newlottery.bean.LotteryDetailV2;
import com.valrotor.biz.newlottery.bean.LotteryRewardDataV2;

import java.util.List;

public class LotteryManager {
    /**
     * Keyed by turntable type and rebuilt from scratch on each setLotteryData, so a later
     * turntable with the same type replaces an earlier one.
     */
    private SparseArray<LotteryDetailV2> lotterySparseArray;
    private boolean fromTask;//主播任务界面进入
    private boolean fromGuide;//操作指导
    /**
     * Becomes true on any setLotteryData call, even with null data, and nothing here sets it back
     * to false.
     */
    private boolean hasRequestLotteryConfig;//是否已拿到接口配置
    private LotteryDataV2 lotteryData;
    private int from = 0;
    /**
     * Filled by the first getBoxConfig call that finds a config, then kept, so later changes to
     * the start config's box section are not picked up.
     */
    private TreasureBoxConfig mBoxConfig;
    private boolean entryIconHidden;
    private boolean entryIconCollapsed;

    private LotteryManager() {
        lotterySparseArray = new SparseArray<>();
    }

    private static class SingletonHolder {
        /**
         * Built when the holder class loads on the first getInstance call, and class
         * initialization runs only once.
         */
        private static LotteryManager INSTANCE = new LotteryManager();
    }

    public static LotteryManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Null data or an empty turntable list leaves the map empty, so both isLotterySwitch overloads
     * then return false.
     */
    public void setLotteryData(LotteryDataV2 data) {
        hasRequestLotteryConfig = true;
        this.lotteryData = data;
        lotterySparseArray.clear();
        if (data != null && !DataUtils.isEmpty(data.getTurntables())) {
            for (LotteryDetailV2 turntable : data.getTurntables()) {
                lotterySparseArray.put(turntable.getTurntableType(), turntable);
            }
        }
    }

    public LotteryDataV2 getLotteryData() {
        return lotteryData;
    }

    //是否开启-->调用前务必先获取数据
    public boolean isLotterySwitch() {
        return lotteryData != null && !DataUtils.isEmpty(lotteryData.getTurntables());
    }

    /**
     * Returns false when a box config exists and has turntable lottery closed. Otherwise it
     * returns true before any setLotteryData call, and afterwards it needs a non-empty list. For
     * example, no box config and no data yet gives true, but setLotteryData(null) then gives
     * false.
     */
    public boolean isLotteryEntrySwitch() {
        boolean isSwitch = true;
        TreasureBoxConfig boxConfig = getBoxConfig();
        if (boxConfig != null && !boxConfig.isTurntableLotteryOpen()) {
            return false;
        }
        if(hasRequestLotteryConfig){
            isSwitch = isSwitch && isLotterySwitch();
        }

        return isSwitch;
    }

    /**
     * True only if the last setLotteryData call stored a turntable of this type.
     */
    public boolean isLotterySwitch(int lotteryType) {
        return lotterySparseArray.get(lotteryType) != null;
    }

    public LotteryDetailV2 getLotteryDetail(int lotteryType) {
        LotteryDetailV2 detail = lotterySparseArray.get(lotteryType);
        return detail;
    }

    /**
     * Returns the index of the first reward whose id matches. An empty list, a non-positive id or
     * no match all return 0, so a 0 also means not found. For example, ids [5, 9, 12] with
     * rewardId 9 give 1, and rewardId 7 gives 0.
     */
    public int getLotteryIndex(List<LotteryRewardDataV2> data, int rewardId) {
        int selectedIndex = 0;
        if (DataUtils.isEmpty(data) || rewardId <= 0) {
            return selectedIndex;
        }
        for (int i = 0; i < data.size(); i++) {
            LotteryRewardDataV2 reward = data.get(i);
            if (reward.getRewardId() == rewardId) {
                selectedIndex = i;
                return selectedIndex;
            }
        }
        return selectedIndex;
    }

    /**
     * Returns an empty string until data is set, and the data's turntable rule value after that.
     */
    public String getRuleImageUrl() {
        if (lotteryData == null) {
            return "";
        }
        return lotteryData.getTurntableRule();
    }

    /**
     * Skips null entries and returns the count of the first reward whose serial equals rewardSn,
     * or 0 for an empty list or no match. TextUtils.equals counts two nulls as equal, so a null
     * rewardSn matches a reward whose serial is null.
     */
    public int getNumFromResult(String rewardSn, List<LotteryRewardDataV2> data) {
        if (DataUtils.isEmpty(data)) {
            return 0;
        }
        for (int i = 0; i < data.size(); i++) {
            LotteryRewardDataV2 rewardData = data.get(i);
            if (rewardData == null) {
                continue;
            }
            if (TextUtils.equals(rewardData.getRewardSn(), rewardSn)) {
                return rewardData.getRewardNum();
            }
        }
        return 0;
    }

    /**
     * Changes the cached config object itself, so every later reader through getBoxConfig sees the
     * new value. Does nothing while no config is available.
     */
    public void setGoldBoxSwitch(boolean isGoldLottery) {
        TreasureBoxConfig boxConfig = getBoxConfig();
        if (boxConfig == null) {
            return;
        }
        boxConfig.setGoldTurnSwitch(isGoldLottery);
    }

    /**
     * Returns true when no box config is available.
     */
    public boolean isGoldBoxSwitch() {
        TreasureBoxConfig boxConfig = getBoxConfig();
        if (boxConfig == null) {
            return true;
        }
        return boxConfig.isGoldTurnSwitch();
    }

    //检查任务栏开宝箱是否是金币类型的
    public boolean checkTaskBoxIsGold() {
        // True only when the task lottery type equals LotteryType.ORIGINAL (0); false when there
        // is no box config.
        TreasureBoxConfig boxConfig = getBoxConfig();
        if (boxConfig == null) {
            return false;
        }
        return boxConfig.getTurnTaskLotteryType() == LotteryType.ORIGINAL;
    }

    //主播引导栏开宝箱是否是金币类型的
    public boolean checkGuideBoxIsGold() {
        // True only when the guide lottery type equals LotteryType.ORIGINAL (0); false when there
        // is no box config.
        TreasureBoxConfig boxConfig = getBoxConfig();
        if (boxConfig == null) {
            return false;
        }
        return boxConfig.getQttGoldLotteryType() == LotteryType.ORIGINAL;
    }

    public String getEntryIcon() {
        TreasureBoxConfig boxConfig = getBoxConfig();
        if(boxConfig == null) {
            return "";
        }
        return boxConfig.getTurnLotteryIcon();
    }

    public void setFromTask(boolean fromTask) {
        this.fromTask = fromTask;
    }

    public boolean isFromTask() {
        return fromTask;
    }

    public void setFromGuide(boolean fromGuide) {
        this.fromGuide = fromGuide;
    }

    public boolean isFromGuide() {
        return fromGuide;
    }

    /**
     * Returns null without caching while the start config or its box section is missing, so each
     * later call asks the start manager again.
     */
    private TreasureBoxConfig getBoxConfig() {
        if (mBoxConfig == null) {
            StartConfigV2 appStartConfig = ApplicationUtils.getStartManager().getAppStartConfigV2();
            if (appStartConfig == null || appStartConfig.boxConfig == null) {
                return null;
            }
            mBoxConfig = appStartConfig.boxConfig;
        }
        return mBoxConfig;
    }

    /**
     * Empty string without a box config; otherwise the gold or the diamond rule picture, picked by
     * isGold.
     */
    public String getRuleImage(boolean isGold) {
        TreasureBoxConfig boxConfig = getBoxConfig();
        if (boxConfig == null) {
            return "";
        }
        return isGold ? boxConfig.getGoldLotteryRulePic() : boxConfig.getDiamondLotteryRulePic();
    }

    /**
     * Returns true when no box config is available.
     */
    public boolean isGiftSendSwitch() {
        TreasureBoxConfig boxConfig = getBoxConfig();
        if (boxConfig == null) {
            return true;
        }
        return boxConfig.isGiftSendSwitch();
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public boolean isEntryIconHidden() {
        return entryIconHidden;
    }

    public void setEntryIconHidden(boolean hidden) {
        entryIconHidden = hidden;
    }

    public boolean isEntryIconCollapsed() {
        return entryIconCollapsed;
    }

    public void setEntryIconCollapsed(boolean collapsed) {
        entryIconCollapsed = collapsed;
    }
}
