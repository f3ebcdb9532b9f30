/*
 * Process-wide singleton holding official-channel entry state: the program list id from the last
 * automatic jump, the entry type, whether to follow the anchor, and whether time display is
 * forced. setEnterType also updates the follow flag, while reset restores defaults but keeps the
 * last program list id.
 */
package com.valrotor.biz.officialchannel;

/**
 * 官方台 const cache
 */
public class OfficialChannelCache {

    private long lastAutoProgramListId; //上次跳转主播的自动programListId
    /**
     * Starts at 1, matching the not-following default of followAnchor.
     */
    private int enterType = 1;
    private boolean followAnchor = false; //是否跟随主来/滑动切换房间
    private boolean isForceShowTime = true; //是否强制显示时间
    private OfficialChannelCache() {
    }

    public void setLastAutoProgramListId(long lastAutoProgramListId) {
        this.lastAutoProgramListId = lastAutoProgramListId;
    }


    // 判断当前program 是否跳转前的
    public boolean isLastAutoProgramListId(long programListId) {
        // Plain equality against the stored id, which is 0 until setLastAutoProgramListId is
        // called.
        if (lastAutoProgramListId != programListId) {
            return false;
        }
        return true;
    }

    /**
     * Leaves lastAutoProgramListId untouched, so isLastAutoProgramListId still matches after a
     * reset.
     */
    public void reset() {
        enterType = 1;
        followAnchor = false; //是否跟随主来/滑动切换房间
        isForceShowTime = true;
    }

    /**
     * 进入方式：
     * 1 --> 不跟随主播
     * 2 --> 跟随主播
     * 其他值不改变跟随状态
     */

    public void setEnterType(int enterType) {
        this.enterType = enterType;
        // Any value other than 1 or 2 is stored but keeps the current follow state.
        if (enterType == 1) {
            setFollowAnchor(false);
        } else if (enterType == 2) {
            setFollowAnchor(true);
        }
    }

    public int getEnterType() {
        return enterType;
    }


    public void setFollowAnchor(boolean followAnchor) {
        this.followAnchor = followAnchor;
    }

    public boolean isFollowAnchor() {
        return followAnchor;
    }


    public boolean isForceShowTime() {
        return isForceShowTime;
    }

    public void setForceShowTime(boolean forceShowTime) {
        isForceShowTime = forceShowTime;
    }

    public static OfficialChannelCache getInstance() {
        return OfficialChannelCache.Holder.instance;
    }

    /**
     * The holder class is initialized on first getInstance call, giving one lazily created
     * instance.
     */
    private static class Holder {
        private static OfficialChannelCache instance = new OfficialChannelCache();
    }
}
