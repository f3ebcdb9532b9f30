/*
 * Lottery task list plus the red-dot flag, which is stored as 0 or 1.
 */
package com.minoto.biz.base.bean.lottery;

import java.util.List;

/**
 * 奖品任务
 */

public class LotteryTaskData {
    /**
     * 是否展示抽奖红点 0 不展示  1 展示
     */
    public int userRedFlag;
    public List<LotteryTask> tasks;
}
