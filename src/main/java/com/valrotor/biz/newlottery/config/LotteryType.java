/*
 * Int codes for turntable kinds, used in per-type preference keys and in box-config type
 * comparisons.
 */
package com.valrotor.biz.newlottery.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LotteryType {
    int ORIGINAL = 0;//原版
    int LUCKY = 1;//幸运
    int LUXURY = 2;//奢华
    int SUPREME = 3;//至尊
    int GOLD = 4;//金币宝箱
}
