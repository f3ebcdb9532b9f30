package com.minoto.biz.base.bean.im;

public class OpenLiveState {
    /**
     * appV : 主播版本号
     * isDeviceLoginOpen : 开关
     * tUid : 主播id
     * isLive : 主播上下播状态
     * os : 为PC时有效
     */
    public String appV;
    public String isDeviceLoginOpen;
    public String tUid;
    public int isLive;
    public String os;

    /**
     * True only when isLive is 1, os is exactly "PC" and the switch is "1"; a null os or switch
     * gives false.
     */
    public boolean isLiving(){
        return isLive == 1 &&  "PC".equals(os) && "1".equals(isDeviceLoginOpen);

    }
}
