package com.minoto.biz.base.event;

/**
 * 重置猜数字小游戏
 */
public class ResetGuessNumberGameEvent {
}
