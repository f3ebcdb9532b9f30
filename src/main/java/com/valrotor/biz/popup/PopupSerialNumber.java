package com.valrotor.biz.popup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe:弹窗序号
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PopupSerialNumber {
    /**
     * 抽奖
     * */
    long LOTTERY = 1001L;
    /**
     *首充引导弹窗
     * */
    long FIRST_RECHARGE = 1002L;
    /**
     *福袋
     * */
    long LUCKY_BAG = 1003L;
    /**
     *精彩活动
     * */
    long SOCIAL_GIFT = 1004L;
    /**
     *领免费礼物
     * */
    long FREE_GIFT = 1005L;
    /**
     *贵族vip
     * */
    long NOBLE = 1006L;
    /**
     *进房后粉丝团引导弹窗
     * */
    long FANS_GROUP_GUIDE = 1007L;
    /**
     *签到
     * */
    long SIGN_IN = 1008L;
    /**
     * 红包雨活动
     * */
    long RED_ENVELOPE_DURATION = 1009L;
    /**
     *查看任务浮层
     * */
    long VIEW_TASK = 1010L;
    /**
     *退出后关注引导弹窗
     * */
    long EXIT_FOLLOW_GUIDE = 1011L;
    /**
     *抽奖活跃
     * */
    long TIPS_LOTTERY=1012L;
    /**
     *飞船礼物
     * */
    long TIPS_ROCKET_GIFT = 1013L;
    /**
     *引导关注
     * */
    long TIPS_FOLLOW_GUIDE = 1014L;
    /**
     *快捷聊天
     * */
    long TIPS_QUICK_CHAT = 1015L;
    /**
     *任务入口
     * */
    long TIPS_TASK_ENTRY = 1016L;
    /**
     *pk排行
     * */
    long TIPS_PK_RANK = 1017L;
    /**
     *贡献榜
     * */
    long TIPS_CONTRIBUTION_RANK = 1018L;
    /**
     *专属贵族座驾
     * */
    long TIPS_NOBLE_SEAT = 1019L;
    /**
     *灰态粉丝团
     * */
    long TIPS_GRAY_FANS = 1020L;
    /**
     *赠送能量礼物
     * */
    long TIPS_ENERGY_GIFT = 1021L;
    /**
     *专属礼物
     * */
    long TIPS_SPECIAL_GIFT = 1022L;
}
