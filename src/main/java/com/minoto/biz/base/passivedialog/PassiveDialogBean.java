/*
 * A queued passive dialog request. Its priority is one of the PRIORITY constants and acts as an
 * identifier, not a sort key.
 */
package com.minoto.biz.base.passivedialog;

public class PassiveDialogBean {
    public static final int PRIORITY_LOTTERY = 10;//九宫格抽奖
    public static final int PRIORITY_LUCKYBAG = 20;//福袋

    public static final int PRIORITY_RECHARGEJB = 30;//充值鲸币
    public static final int PRIORITY_FANS = 40;//粉丝团入团

    public static final int PRIORITY_NOBLE = 50;//贵族
    public int priority;
    /**
     * Set once the dialog is shown, after which show skips this bean until dismiss removes it.
     */
    public boolean hasShow;

    public PassiveDialogBean(int priority) {
        super();
        this.priority = priority;
    }

}
