/*
 * Plain holder for a task red packet's user id and string task fields, the same first nine fields
 * as PacketTaskBean, with no Parcelable support.
 */
package com.minoto.biz.base.bean.task_red_packet;

public class TaskRedPacketConfig {
    public long userId;
    public String taskName;
    public String taskDesc;
    public String taskLogo;
    public String taskMid;
    public String taskType;
    public String taskPlans;
    public String madeCount;
    public String taskStatus;

    /**
     * Joins the nine fields into one labelled line; null strings print as null.
     */
    @Override
    public String toString() {
        return "UserId:" + userId + ", taskName:" + taskName + ", taskDesc:" + taskDesc + ", taskLogo:" + taskLogo +
                ", taskMid:" + taskMid + ", taskType:" + taskType +
                ", taskPlans" + taskPlans + ", madeCount:" + madeCount + ", taskStatus:" + taskStatus;
    }
}
