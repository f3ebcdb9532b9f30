package com.minoto.biz.base.bean.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description 系统角色
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SysRole {
    /**
     * 超级管理员
     */
    int SUPER_MANAGER = 1;

    /**
     * 运营
     */
    int ROOM_MANAGER = 2;

    /**
     * 普通用户
     */
    int NORMAL = 0;
}
