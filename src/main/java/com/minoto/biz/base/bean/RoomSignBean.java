package com.minoto.biz.base.bean;

import java.util.List;

/**
 * Flags are 0/1 ints, so test against 1; both task lists stay null until set, so check before
 * iterating.
 */
public class RoomSignBean {
    /**
     * 是否签到   0尚未签到  1签到
     */
    public int isSign;
    /**
     * 是否完成签到房间任务  0未完成  1完成
     */
    public int isTask;
    /**
     * 是否是新任务  0非新任务  1是新任务
     */
    public int isNewTask;
    /**
     * 每日房间绑定后签到奖励数额
     */
    public int signRoomReward;
    /**
     * 额外佣金倍数
     */
    public int rewardNum;
    /**
     * 新任务内容
     */
    public List<RoomSignTaskBean> newTaskList;
    /**
     * 任务内容
     */
    public List<RoomSignTaskBean> taskList;
    /**
     * 可提现数额
     */
    public int coin;
}
