package com.minoto.biz.base.bean;

/**
 * 心跳类
 */
public class HearBeatBean {
    // 心跳正常标记
    public static final int HEART_BEAT_NORMAL = 0;
    // 关闭直播标记
    public static final int HEART_BEAT_CLOSE_LIVE = 1;
    // 封禁直播标记
    public static final int HEART_BEAT_FORBIDDEN_LIVE = 2;
    // 直播间关闭类型：0、正常 1、异常 2、禁播
    public static final int CLOSE_TYPE_NORMAL = 0;
    /**
     * These values are for closeType; liveStatus is documented as 1 to 3, one above the HEART_BEAT
     * constants.
     */
    public static final int CLOSE_TYPE_EXCEPTION = 1;
    public static final int CLOSE_TYPE_FORBIDDEN = 2;
    //1:直播 2:关闭直播 3：封禁直播
    public int liveStatus;

    // 直播间关闭类型：0、正常 1、异常 2、禁播
    public int closeType;

    //如果封禁直播间会有提示信息
    public String closeMsg;


}
