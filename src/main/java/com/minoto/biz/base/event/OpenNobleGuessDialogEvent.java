package com.minoto.biz.base.event;

/**
 * 打开贵族竞猜弹窗
 */
public class OpenNobleGuessDialogEvent {
}
