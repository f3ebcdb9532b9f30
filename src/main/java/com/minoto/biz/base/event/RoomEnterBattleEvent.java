package com.minoto.biz.base.event;

/**
 * 进入PK中
 */
public class RoomEnterBattleEvent {
}
