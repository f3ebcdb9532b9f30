/*
 * Holds a single count, times, with no logic of its own.
 */
package com.minoto.biz.base.bean.lottery;

public class LuckyAdditionData {

    public int times;
}
