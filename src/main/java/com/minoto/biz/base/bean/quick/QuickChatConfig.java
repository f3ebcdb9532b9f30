package com.minoto.biz.base.bean.quick;

/**
 * Plain holder with no logic. Absent fields stay null or 0.
 */
public class QuickChatConfig {
    public String memberConfig;   // 进入直播间 普通用户
    public int levelConfig;       // appLevel > levelConfig 用户享受特权
}
