/*
 * User role codes: 1 ordinary user, 2 matchmaker, and 0 unknown.
 */
package com.minoto.biz.base.bean.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description 角色
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Role {
    int UNKNOWN = 0;
    /**
     * 普通用户
     */
    int NORMAL = 1;
    /**
     * 红娘
     */
    int MATCHER = 2;
}
