/*
 * Integer command numbers, each named by its Chinese comment, for message kinds such as heartbeat,
 * room login, chat, gifts, likes, mic and camera changes, muting and broadcasts.
 */
package com.valrotor.biz_basemodule.utils;

public class CmdConstants {

    /**
     * 心跳包
     */
    public static final int CMD_100 = 100;

    /**
     * 登录房间
     */
    public static final int CMD_101 = 101;

    /**
     * 弹幕
     */
    public static final int CMD_102 = 102;

    /**
     * 用户出入房间
     */
    public static final int CMD_103 = 103;

    /**
     * 关注/取消关注
     */
    public static final int CMD_104 = 104;

    /**
     * 分享
     */
    public static final int CMD_105 = 105;

    /**
     * 礼物
     */
    public static final int CMD_106 = 106;

    /**
     * 点赞
     */
    public static final int CMD_107 = 107;

    /**
     * 上麦
     */
    public static final int CMD_108 = 108;

    /**
     * 下麦
     */
    public static final int CMD_109 = 109;

    /**
     * 关闭摄像头
     */
    public static final int CMD_110 = 110;

    /**
     * 打开摄像头
     */
    public static final int CMD_111 = 111;

    /**
     * 炸金花开始
     */
    public static final int CMD_112 = 112;

    /**
     * 炸金花结束
     */
    public static final int CMD_113 = 113;

    /**
     * 禁言
     */
    public static final int CMD_114 = 114;

    /**
     * 廣播
     */
    public static final int CMD_115 = 115;

    /**
     * 重新发送点赞数
     */
    public static final int CMD_116 = 116;

    /**
     * 房间内红包信息播报
     */
    public static final int CMD_131 = 131;

    /**
     * 非房间内弹幕 跑马灯 命令号
     */
    public static final int CMD_132 = 132;
}
