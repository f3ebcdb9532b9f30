/*
 * Session event codes: 1 login and 2 logout, with 0 as the default unknown value.
 */
package com.minoto.biz.base.bean.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description 登录退出类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LoginLogoutEvent {
    int UNKNOWN = 0; //默认
    int LOGIN = 1;
    int LOGOUT = 2;
}
