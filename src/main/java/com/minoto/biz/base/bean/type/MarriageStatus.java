/*
 * Marital-status int codes: 0 unknown, 1 unmarried, 2 married and 3 divorced.
 */
package com.minoto.biz.base.bean.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description 婚姻状况
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MarriageStatus {
    int UNKNOWN = 0; // 未知
    int UNMARRIED = 1;// 未婚
    int MARRIAGE = 2; //已婚
    int DIVORCE = 3; //离异
}
