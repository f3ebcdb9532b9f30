package com.minoto.biz.base.bean;

/**
 * 关注召回信息
 */

public class FollowBackBean {
    /*
     *  召回是否开启
     */
    public int enableInsertFollowList;

    /*
      侧划列表的退出提示
     */
    public String sidelistExitTips;

    /*
      侧划列表的新手引导提示
     */
    public String sidelistGuideTips;

    /*
      最大弹出次数
     */
    public int sidelistShowTimes;
}
