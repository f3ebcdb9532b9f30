/*
 * Review-status int codes: 0 unknown, then 1 pending, 2 pass and 3 reject.
 */
package com.minoto.biz.base.bean.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description:
 * 审核状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AuthStatus {
    int UNKNOWN = 0;
    /**
     * 审核中
     */
    int PENDING = 1;

    /**
     * 通过
     */
    int PASS = 2;

    /**
     * 拒绝
     */
    int REJECT = 3;
}
