/*
 * Int constants naming what a draw is paid with, kept in source only for compile-time int checks.
 */
package com.valrotor.biz.newlottery.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LotteryCurrencyType {
    int FREE=0;//免费
    int DIAMOND=1;//钻石
    int TICKET=2;//抽奖券
    int GOLD=3;//金币
}
