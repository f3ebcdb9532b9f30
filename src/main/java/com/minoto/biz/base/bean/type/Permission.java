/*
 * Speaking-permission codes: 0 normal and 1 muted. No separate unknown value is defined.
 */
package com.minoto.biz.base.bean.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Permission {
    /**
     * 正常
     */
    int NORMAL = 0;

    /**
     * 禁言
     */
    int MUTE = 1;
}
