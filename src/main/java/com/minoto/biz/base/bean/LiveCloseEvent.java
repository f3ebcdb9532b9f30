package com.minoto.biz.base.bean;

/**
 * @Desc: 关闭直播间
 * @FileName: LiveCloseEvent
 */

public final class LiveCloseEvent {
}
