/*
 * Holds only the title text for a recharge gift pack dialog.
 */
package com.minoto.biz.wallet.bean;

public class RechargeGiftPackBean {
    public String title;    //弹窗title
}
