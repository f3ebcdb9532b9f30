package com.valrotor.biz.battle.annotation;

import android.support.annotation.IntDef;

import com.valrotor.biz.battle.constans.PKConstans;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//PK结果类型注解
@IntDef({PKConstans.LEFTWIN, PKConstans.RIGHTWIN, PKConstans.DRAW})
@Retention(RetentionPolicy.SOURCE)
public @interface PKResult {
}
