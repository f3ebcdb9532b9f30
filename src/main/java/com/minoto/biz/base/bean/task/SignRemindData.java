package com.minoto.biz.base.bean.task;

/**
 * Sign-in reminder shown on entering the home page.
 */
public class SignRemindData {
    private boolean needShow;
    private int goldNum;
    public boolean isChannel;

    public boolean isNeedShow() {
        return needShow;
    }

    public int getGoldNum() {
        return goldNum;
    }
}
