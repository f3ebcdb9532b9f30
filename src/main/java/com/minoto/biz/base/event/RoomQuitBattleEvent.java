package com.minoto.biz.base.event;

/**
 * 退出PK中
 */
public class RoomQuitBattleEvent {
}
