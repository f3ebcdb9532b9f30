package com.minoto.biz.base.event;

/**
 * 随机PK匹配
 */
public class RandomBattleMatchEvent {
}
