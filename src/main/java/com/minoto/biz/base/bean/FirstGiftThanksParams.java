/*
 * Carries the id of the user to thank, set once in the constructor.
 */
package com.minoto.biz.base.bean;

public class FirstGiftThanksParams {
    int toUserId;

    public FirstGiftThanksParams(int toUserId) {
        this.toUserId = toUserId;
    }
}
