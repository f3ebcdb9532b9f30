package com.minoto.biz.base.bean;

// 播权限
//rd+ 用户发弹幕时，关联，需要此类型
public class UserBroad {
    /**
     * The 1 to 10 range is only noted here; nothing enforces it.
     */
    public int broadCastNum; // 弹幕数 1 -10
    public long addTime;  //添加时间
    public long invalidTime;  //过期时间
    public int roomBroadNum;//房间弹幕数
    public long userId;//用户id
}
