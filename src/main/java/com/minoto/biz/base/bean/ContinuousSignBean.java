/*
 * Holds one int, lxDay, which defaults to 0.
 */
package com.minoto.biz.base.bean;

public class ContinuousSignBean {
    public int lxDay;// 用户已连续签到天数
}
