/*
 * Holds a single integer field, rewardAmount.
 */
package com.minoto.biz.base.bean;

public class RoomShortCutBean {
    public int rewardAmount;
}
