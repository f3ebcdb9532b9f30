/*
 * Holds an announcement id, an int status and an announcement text, with no logic.
 */
package com.minoto.biz.base.bean;

/**
 * Desc: 天选游戏开奖监听数据
 */
public class LotteryAnnouncementData {

    public String announcementId;
    public int status;
    public String announcementString;
}
