/*
 * Bit-flag attribute codes. DENY_OTHER_MODIFY is 1 << 0, which is bit 0 with value 1, and 0 means
 * no flag is set.
 */
package com.minoto.biz.base.bean.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BaseAttr {
    int UNKNOWN = 0;
    /**
     * 禁止他人修改
     */
    int DENY_OTHER_MODIFY = 1 << 0;
}
