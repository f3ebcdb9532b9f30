/*
 * Relationship codes between two users: 1 friend, 2 blocked, and 0 unknown.
 */
package com.minoto.biz.base.bean.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Relation {
    int UNKNOWN = 0;
    /**
     * 好友
     */
    int FRIEND = 1;
    /**
     * 屏蔽
     */
    int BLOCK = 2;
}
