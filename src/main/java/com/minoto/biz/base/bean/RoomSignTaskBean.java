/*
 * One sign-in task entry, pairing a task name with its diamond reward.
 */
package com.minoto.biz.base.bean;

public class RoomSignTaskBean {
    /**
     * 任务名称
     */
    public String name;
    /**
     * 任务获取的钻石
     */
    public int coin;
}
