/*
 * Singleton wrapper over SPUtils that persists a counter capping the gift tip at three showings,
 * along with an auto-open boolean. It holds no fields of its own, so each call reads or writes the
 * stored values directly.
 */
package com.valrotor.biz.treasurebox.config;

import com.minoto.biz.base.utils.SPUtils;

public class TreasureBoxSpHelper {
    private TreasureBoxSpHelper() {
    }

    private static class SingletonHolder {
        private static TreasureBoxSpHelper INSTANCE = new TreasureBoxSpHelper();
    }

    public static TreasureBoxSpHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void addTreasureBoxGiftTipsShowTimes() {
        // Starts from 0 when nothing is stored, so the first call stores 1.
        int clickTimes = SPUtils.getSharedIntData(TreasureBoxSpConst.TREASURE_BOX_GIFT_TIPS_SHOW, 0);
        SPUtils.setSharedIntData(TreasureBoxSpConst.TREASURE_BOX_GIFT_TIPS_SHOW, clickTimes + 1);
    }

    /**
     * 是否继续显示
     *
     * @return true 显示，false 不再显示
     */
    public boolean checkTreasureBoxGiftTipsShow() {
        int clickTimes = SPUtils.getSharedIntData(TreasureBoxSpConst.TREASURE_BOX_GIFT_TIPS_SHOW, 0);
        // Counts 0, 1 and 2 still show the tip, and the third increment reaches 3, which hides it.
        return clickTimes < 3;
    }

    public void switchAutoOpen() {
        // Flips the stored value, and with nothing stored the current value reads false, so the
        // first call stores true.
        SPUtils.setSharedBooleanData(TreasureBoxSpConst.TREASURE_BOX_AUTO_OPEN, !isAutoOpenSwitch());
    }

    /**
     * 获取自动开箱状态
     */
    public boolean isAutoOpenSwitch() {
        return SPUtils.getSharedBooleanData(TreasureBoxSpConst.TREASURE_BOX_AUTO_OPEN, false);
    }
}
