/*
 * Has no constructor; callers fill the public selectPrice and type fields directly.
 */
package com.minoto.biz.base.event;

/**
 * 打开充值弹窗
 */
public class RechargeDialogEvent {
    public String selectPrice;
    public int type;
}
