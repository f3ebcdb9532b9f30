/*
 * Task red packet constants: one-character names for the gift, chat and watch tasks, enable and
 * disable flags 1 and 2, and a default watch time.
 */
package com.minoto.biz.base.bean.task_red_packet;

public class TaskRedPacketConstants {
    public static final String TASK_NAME_GIFT = "礼";
    public static final String TASK_NAME_CHAT = "言";
    public static final String TASK_NAME_WATCH = "看";

    public static final int TASK_RED_PACKET_ENABLE = 1;
    public static final int TASK_RED_PACKET_DISABLE = 2;

    /**
     * Evaluates to 300000, which is five minutes if read as milliseconds.
     */
    public static final int TASK_WATCH_DEFAULT_TIME = 5 * 60 * 1000;
}
