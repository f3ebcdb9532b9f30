package com.minoto.biz.base.bean.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description 房间角色
 */

@Retention(RetentionPolicy.SOURCE)
public @interface QLoveRole {
    //普通
    int NORMAL = 0;
    // 管理员
    int MANAGER = 1;
    // 主播
    int HOST = 2;
    // 系统超级管理员
    int ADMIN = 4;

    // 来宾
    int GUEST = 3;
}
