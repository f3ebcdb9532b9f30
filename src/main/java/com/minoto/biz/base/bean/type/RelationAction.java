/*
 * Codes for friend-relation events: 1 request, 2 accept, 3 delete, 4 being blocked and 5 being
 * unblocked by the other side, 6 a notice, and 0 unknown.
 */
package com.minoto.biz.base.bean.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description 好友类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RelationAction {
    int UNKNOWN = 0;
    /**
     * 请求加为好友
     */
    int INVITE_FRIEND = 1;
    /**
     * 同意加为好友
     */
    int AGREE_FRIEND = 2;
    /**
     * 删除好友关系
     */
    int DELETE_FRIEND = 3;
    /**
     * 被对方加入黑名单
     */
    int BLOCK_FRIEND = 4;
    /**
     * 被对方移除黑名单
     */
    int BLOCK_CANCEL = 5;
    /**
     * 发通知
     */
    int INFORM_FRIEND = 6;
}
