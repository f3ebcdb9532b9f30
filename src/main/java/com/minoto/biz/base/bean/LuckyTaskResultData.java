/*
 * Holds a single long gbNum count and nothing else.
 */
package com.minoto.biz.base.bean;

/**
 * Desc: 幸运转盘任务
 */
public class LuckyTaskResultData {

    public long gbNum;
}
