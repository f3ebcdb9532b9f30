package com.minoto.biz.base.bean.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description 好友请求枚举
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ActionType {
    /**
     * SOURCE retention drops the annotation at compile time, so only these int values remain at
     * runtime.
     */
    int UNKNOWN = 0; //默认
    int APPLY = 1; // 申请
    int ACCEPT = 2; // 接受
    int BLOCK = 3; // 拉黑
    int BLOCKED = 4; // 被拉黑
}
