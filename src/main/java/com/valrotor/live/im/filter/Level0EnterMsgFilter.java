/*
 * Decides whether an incoming level-0 enter message should replace the list's last entry. That
 * happens only when the list's last item is also a level-0 enter message and the new one arrives
 * within the interval since the last message that was not folded. The interval comes from start
 * config in seconds, or is 5000 ms when that is missing or not positive. ChatMsgFilter calls this
 * last, after every IMsgFilter.
 */
package com.valrotor.live.im.filter;

import android.support.annotation.NonNull;

import com.valrotor.biz_basemodule.im.msg.MessageCustomContent;
import com.valrotor.common_define.enums.ManagerType;
import com.valrotor.common_define.interfaces.IAppStartManager;
import com.valrotor.common_define.interfaces.IYPBaseManager;
import com.valrotor.common_define.interfaces.IYQApp;
import com.valrotor.common_define.utility.AppUtils;
import com.valrotor.live.im.msg.IMMsgUtils;

class Level0EnterMsgFilter {
    private static final long INTERVAL_TIME = 5000;
    /**
     * The clock starts when the filter is built and moves only when a message is not folded. For
     * example, with a 5000 ms interval: unfolded at 0, level-0 at 3000 folds, level-0 at 6000 is
     * appended and resets the clock to 6000.
     */
    private long lastTime = System.currentTimeMillis();
    /**
     * Field initialisers run before the constructor body, so the constructor sees readConfig's -1
     * and swaps in the default.
     */
    private long intervalTime = readConfig();

    Level0EnterMsgFilter() {
        if (intervalTime <= 0) {
            intervalTime = INTERVAL_TIME;
        }
    }


    private long readConfig() {
        IYQApp yqApp = AppUtils.getApp();
        if (yqApp == null) {
            return -1;
        }
        IYPBaseManager manager = yqApp.getManager(ManagerType.kStartManager);
        if (!(manager instanceof IAppStartManager)) {
            return -1;
        }
        IAppStartManager startManager = (IAppStartManager) manager;
        int time = startManager.getRoomUserEnterRoomTipFoldTime();
        if (time <= 0) {
            return -1;
        }
        // The config value is in seconds, so 3 becomes 3000 ms.
        return time * 1000;
    }

    public boolean filter(@NonNull IMMsgDataList list, @NonNull MessageCustomContent content) {
        long currentTime = System.currentTimeMillis();
        boolean isLevel0EnterMsg = IMMsgUtils.isLevel0EnterMsg(IMMsgUtils.getEnterUserInfo(content));
        // The bound is inclusive: a gap of exactly intervalTime still folds.
        boolean hasLevel0EnterInterval = (currentTime - lastTime) <= intervalTime;
        boolean hasLevelEnterTypeWithLast = isLevel0EnterTypeWithLast(list);
        if (isLevel0EnterMsg && hasLevel0EnterInterval && hasLevelEnterTypeWithLast) {
            // 替换最近一条进房消息
            return true;
        } else {
            lastTime = currentTime;
            return false;
        }
    }

    private boolean isLevel0EnterTypeWithLast(@NonNull IMMsgDataList list) {
        MessageCustomContent lastData = list.getLastData();
        if (lastData == null) {
            return false;
        }
        return IMMsgUtils.isLevel0EnterMsg(IMMsgUtils.getEnterUserInfo(lastData));
    }
}
