/*
 * Integer codes for aggregation panel entries; AggregationManager keys its entries by type and
 * sorts the panel by it ascending, so lower type values appear first.
 */
package com.valrotor.biz.aggregation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AggregationEntryType {
    int SUPER_ADMIN = 0;             //超级管理员
    int PRIVATE_CHAT = 1;            //私聊
    int SHARE = 2;                   //分享
    int RECOMMEND_SWITCH = 3;        //不停推开关
    int LINK_MIC = 4;                //连麦
    int GIFT_TREASURE = 5;            //礼物宝箱
    int TREASURE_BOX = 6;            //宝箱
    int FEEDBACK = 7;                //反馈
    int INVITE = 8;                  //邀请注册
}
