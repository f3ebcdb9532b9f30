/*
 * Online-state codes. Each known value is a distinct power of two (1, 2, 4, 8), while 0 marks
 * unknown or inconsistent data.
 */
package com.minoto.biz.base.bean.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UserActiveState {
    int UNKNOWN = 0; // 未知，数据异常
    int OFFLINE = 1; // 离线
    int ONLINE_JUST = 2; // 刚在线
    int ONLINE = 4; //在线
    int MATCHING = 8; //红娘匹配中
}
