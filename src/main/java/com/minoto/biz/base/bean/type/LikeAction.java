package com.minoto.biz.base.bean.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description:
 * 喜欢动作类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LikeAction {
    /**
     * MUTUAL_LIKE is 3, which equals MY_LIKE | LIKE_ME (1 | 2) in bits.
     */
    int UNKNOWN = 0;

    // 我喜欢的
    int MY_LIKE = 1;

    // 喜欢我的
    int LIKE_ME = 2;

    // 喜欢我的并且我喜欢的
    int MUTUAL_LIKE = 3;
}
