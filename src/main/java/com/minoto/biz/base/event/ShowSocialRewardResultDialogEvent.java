package com.minoto.biz.base.event;

/**
 * 展示中奖结果弹窗
 */
public class ShowSocialRewardResultDialogEvent {
}
