/*
 * Carries a single integer coin amount.
 */
package com.minoto.biz.base.bean;

/**
 * 领取任务奖励后服务端返回的
 */
public class ReceiveTaskAwardBean {
    public int coin;
}
