/*
 * Integer recharge-reason codes 1 to 3, kept only in source code.
 */
package com.minoto.biz.wallet.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RechargeReason {
    int INSUFFICIENT_BALANCE = 1;
    int MANUAL = 2;
    int OTHER = 3;
}
