/*
 * One sign-in day: the day number, the reward amount and an isSign flag, which is 0 or 1 in the
 * samples.
 */
package com.minoto.biz.base.bean.task;

public class TaskSignBean {
    public TaskSignBean(int day, int reward, int isSign) {
        this.day = day;
        this.reward = reward;
        this.isSign = isSign;
    }

    /**
     * day : 1
     * reward : 200
     * isSign : 1
     */
    public int day;
    public int reward;
    public int isSign;
}
