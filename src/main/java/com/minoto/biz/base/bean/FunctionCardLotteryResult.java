/*
 * Holds the result text in a single public content field.
 */
package com.minoto.biz.base.bean;

/**
 * Des: 刮刮卡中奖结果
 */

public class FunctionCardLotteryResult {
    public String content;
}
