/*
 * Int constants naming what triggers a profile-completion requirement, numbered one to seven with
 * no zero value.
 */
package com.minoto.api.personal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 完善资料要求触发
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface InitInfoTriggerType {
    int LIVE_CHAT = 1; //直播间聊天
    int LIVE_GIFT = 2; //直播间送礼
    int LIVE_APPLY = 3; //申请上麦
    int PERSONAL_CENTER_ENTRY = 4;
    int LIKE_OR_CHAT = 5; //微对点赞/聊天
    int STAY = 6; //沉浸式
    int OTHER = 7;//其他不用上报的来源
}
