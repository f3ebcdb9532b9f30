/*
 * Int constants tagging where a homepage was opened from; source retention means the annotation is
 * gone after compilation.
 */
package com.minoto.api.personal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 主页来源类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface HomepageSourceType {
    int DEFAULT = 0;
    int LIVE_USER_INFO_CARD = 1;//直播的用户卡片
    int HOME_GUEST = 2; //微对
    int IM_CHAT = 3; //IM 聊天
    int SEARCH = 4;//搜索
    int PERSONAL_CENTER = 5;//个人中心
}
