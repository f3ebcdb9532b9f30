/*
 * Process-wide holder for a room gift message and a flag saying whether the super rocket should be
 * shown; it only stores what callers set and hands it back.
 */
package com.valrotor.biz.redrocket;

import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;

public class SuperRocketConfigManager {
    private static SuperRocketConfigManager manager;

    private RoomGiftMessage giftMessage;

    private boolean isNeedShowSuperRocket;

    /**
     * Creates the instance on first use; the outer null check skips the lock once the instance
     * exists, and the inner check stops two threads that both saw null from each creating one.
     */
    public static SuperRocketConfigManager getInstance() {
        if (manager == null) {
            synchronized (SuperRocketConfigManager.class) {
                if (manager == null) {
                    manager = new SuperRocketConfigManager();
                }
            }
        }
        return manager;
    }

    public RoomGiftMessage getGiftMessage() {
        return giftMessage;
    }

    public void setGiftMessage(RoomGiftMessage giftMessage) {
        this.giftMessage = giftMessage;
    }

    public boolean isNeedShowSuperRocket() {
        return isNeedShowSuperRocket;
    }

    public void setNeedShowSuperRocket(boolean needShowSuperRocket) {
        isNeedShowSuperRocket = needShowSuperRocket;
    }
}
