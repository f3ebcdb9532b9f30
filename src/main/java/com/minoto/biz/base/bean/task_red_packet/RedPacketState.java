package com.minoto.biz.base.bean.task_red_packet;

/**
 * States come in pairs per task: a Loading state while time is counted, then an Open state once it
 * is reached.
 */
public enum RedPacketState {
    kRPSWatchLoading, // 正在计算观看时长
    kRPSWatchOpen, // 达到时间,可开启看时长红包
    kRPSChatLoading, // 说一句话后，计算时长
    kRPSChatOpen, // 达到时间，可开启聊天红包
    kRPSGiftLoading, // 送一次礼物，计算时长
    kRPSGiftOpen, // 达到时间，可开启送礼物红包
}
