package com.minoto.biz.base.event;

/**
 * 加入粉丝团
 */
public class JoinFansEvent {
}
