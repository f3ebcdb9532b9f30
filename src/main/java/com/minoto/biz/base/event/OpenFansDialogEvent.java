package com.minoto.biz.base.event;

/**
 * 打开粉丝弹窗
 */
public class OpenFansDialogEvent {
}
