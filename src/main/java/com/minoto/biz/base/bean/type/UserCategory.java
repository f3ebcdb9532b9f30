/*
 * User category int codes: 0 is the default category, and 1 and 2 are CONTENT and GOLD.
 */
package com.minoto.biz.base.bean.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description:
 * 用户分类
 */
@Retention(RetentionPolicy.SOURCE)
public @interface UserCategory {
    int DEFAULT = 0;
    int CONTENT = 1;
    int GOLD = 2;
}
