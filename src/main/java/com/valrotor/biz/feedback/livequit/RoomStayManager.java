/*
 * Process-wide singleton that adds up the seconds watched in the current live room. Against a
 * configured threshold, it decides whether leaving counts as a short quit. Callers feed seconds,
 * then call checkAndSetShortQuit before reading isShortQuitInRoom, which only returns the stored
 * flag.
 */
package com.valrotor.biz.feedback.livequit;

import android.text.TextUtils;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;

public class RoomStayManager {

    private static volatile RoomStayManager instance;

    private int userWatchSeconds;
    private String roomId;
    private boolean shortQuitFlag;

    public static RoomStayManager getInstance() {
        if (instance == null) {
            synchronized (RoomStayManager.class) {
                instance = new RoomStayManager();
                instance.init();
            }
        }
        return instance;
    }

    private void init() {
        userWatchSeconds = 0;
        shortQuitFlag = false;
    }

    /**
     * Adds seconds to the running total, first resetting it when roomId differs from the last one;
     * TextUtils.equals treats two nulls as equal.
     */
    public void recordUserStayInLiveRoomFiveSeconds(String roomId, int seconds) {
        if (!TextUtils.equals(this.roomId, roomId)) {
            userWatchSeconds = 0;
            this.roomId = roomId;
        }
        userWatchSeconds += seconds;
    }

    public void checkAndSetShortQuit() {
        IAppStartManager appStartManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        int exitRoomFeedTime = 0;
        if (appStartManager != null) {
            exitRoomFeedTime = appStartManager.getFeedbackExitRoomTimes();
        }
        // A threshold of 0, which is also used when the start manager is missing, turns the flag
        // off. Example: with threshold 30, a 25- or 30-second stay is short, and a 31-second stay
        // is not.
        if (exitRoomFeedTime != 0 && userWatchSeconds <= exitRoomFeedTime) {
            shortQuitFlag = true;
        } else {
            shortQuitFlag = false;
        }
    }

    public void clearStatus() {
        userWatchSeconds = 0;
        shortQuitFlag = false;
    }

    public boolean isShortQuitInRoom() {
        return shortQuitFlag;
    }
}
