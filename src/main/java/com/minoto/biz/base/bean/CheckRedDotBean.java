/*
 * Holds a single public flag, isRedDot, which defaults to false.
 */
package com.minoto.biz.base.bean;

public class CheckRedDotBean {
    public boolean isRedDot;
    // 是否显示红点
}
