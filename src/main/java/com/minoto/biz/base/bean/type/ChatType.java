/*
 * Conversation-kind codes: 1 is a normal chat and 2 is an invitation. No zero or unknown value is
 * defined.
 */
package com.minoto.biz.base.bean.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description 对话类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ChatType {
    int NORMAL = 1; // 正常聊天
    int INVITING = 2; // 邀约
}
