/*
 * Process-wide holder of room-list paging state: score, page, pageSize, keyIndex and whether the
 * list came from following. getInstance creates it lazily with double-checked locking.
 */
package com.valrotor.biz.liveroom;

/**
 * desc: 直播间加载管理者类
 */

public class LiveLoadManager {
    /**
     * Starts at -1, and reset does not touch it.
     */
    private int score = -1;
    private int page = 1;
    private int pageSize = 20;
    private int keyIndex = 1;
    private boolean isFromFollow;

    private static LiveLoadManager manager;

    private LiveLoadManager() {}

    public static LiveLoadManager getInstance() {
        if (null == manager) {
            synchronized (LiveLoadManager.class) {
                if (null == manager) {
                    manager = new LiveLoadManager();
                }
            }
        }
        return manager;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getKeyIndex() {
        return keyIndex;
    }

    public void setKeyIndex(int keyIndex) {
        this.keyIndex = keyIndex;
    }

    public boolean isFromFollow() {
        return isFromFollow;
    }

    public void setFromFollow(boolean fromFollow) {
        isFromFollow = fromFollow;
    }

    /**
     * Sets the follow flag and the page size together; the one-argument overload keeps the current
     * page size.
     */
    public void setFromFollow(boolean fromFollow, int pageSize) {
        isFromFollow = fromFollow;
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Restores page 1, keyIndex 1, pageSize 20 and a false follow flag, undoing either
     * setFromFollow overload.
     */
    public void reset() {
        page = 1;
        keyIndex = 1;
        pageSize = 20;
        isFromFollow = false;
    }

}
