/*
 * Gender int codes: 0 unknown, 1 male and 2 female. The annotation itself is dropped at compile
 * time.
 */
package com.minoto.biz.base.bean.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Gender {
    int UNKNOWN = 0;
    /**
     * 男
     */
    int MALE = 1;
    /**
     * 女
     */
    int FEMALE = 2;
}
