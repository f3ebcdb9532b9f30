/*
 * Int codes for reward kinds: gift 1000 and gold 10000, with decorative items numbered 1 to 5.
 * Kept in source only.
 */
package com.valrotor.biz.newlottery.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LotteryRewardType {
    int GIFT = 1000;//礼物
    int GOLD = 10000;//金币
    int CHAT_SKIN = 1;//聊天用户名皮肤
    int ENTER_STREAM = 2;//入场流光
    int ENTER_ANIM = 3;//入场动画
    int AVATAR_BORDER = 4;//头像框
    int TAIL_LIGHT = 5;//尾灯
}
