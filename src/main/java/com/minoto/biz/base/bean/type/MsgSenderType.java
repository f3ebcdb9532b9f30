/*
 * Codes for who sent an IM message: 1 the system, 2 a user, and 0 unknown.
 */
package com.minoto.biz.base.bean.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description:
 * IM发送者类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MsgSenderType {
    int UNKNOWN = 0;
    /**
     * 系统
     */
    int SYSTEM = 1;
    /**
     * 用户
     */
    int USER = 2;
}
