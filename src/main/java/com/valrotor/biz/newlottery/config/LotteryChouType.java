/*
 * Int constants for how many draws one action makes, kept in source only.
 */
package com.valrotor.biz.newlottery.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LotteryChouType {
    int SINGLE=0;//单抽
    int MUL_MIDDLE=1;//连抽
    int MUL_MAX=2;//最大连抽
}
