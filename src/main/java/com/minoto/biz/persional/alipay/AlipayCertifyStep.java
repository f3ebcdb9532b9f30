/*
 * A source-only annotation grouping three step constants, 0 to 2, for integer step values.
 */
package com.minoto.biz.persional.alipay;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AlipayCertifyStep {
    int STEP_0 = 0;
    int STEP_1 = 1;
    int STEP_2 = 2;
}
