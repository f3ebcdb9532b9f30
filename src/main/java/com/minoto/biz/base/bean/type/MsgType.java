/*
 * IM message content kinds. Unlike the other code sets here, unknown is -1, because 0 is already
 * used by text. The remaining kinds run from image at 1 through voice, action and gift to video at
 * 5.
 */
package com.minoto.biz.base.bean.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description:
 * IM消息类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MsgType {
    int UNKNOWN = -1;
    /**
     * 文本
     */
    int TXT = 0;
    /**
     * 图片
     */
    int IMAGE = 1;
    /**
     * 语音
     */
    int VOICE = 2;

    /**
     * 动作行为
     */
    int ACTION = 3;


    /**
     * 礼物
     */
    int GIFT = 4;

    /**
     * 视频
     */
    int VIDEO = 5;
}
