/*
 * Result type codes for result reports, with the annotation kept in source only.
 */
package com.valrotor.biz.treasurebox.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 结果类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TreasureBoxResultType {
    int DEFAULT = 1;
    int TOP = 2;
    int LUCKY = 3;
}
