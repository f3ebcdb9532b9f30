/*
 * Serializable view of one PK participant. The id, level and status fields are boxed, so they can
 * be null and print as "null" in toString, while battleScore is a primitive int that defaults to
 * 0.
 */
package com.valrotor.common_define.beans.pk;

import java.io.Serializable;

public class BattleUserVo implements Serializable {
    // 用户id
    public Long userId;
    // 用户昵称
    public String nickname;
    // 财富等级
    public Integer richLevel;
    // 主播等级
    public Integer anchorLevel;
    // 主播认证状态
    public Integer authStatus;
    // 用户头像
    public String avatar;
    // PK得分
    public int battleScore;

    @Override
    public String toString() {
        return "BattleUserVo{" +
                "userId=" + userId +
                ", nickname='" + nickname + '\'' +
                ", richLevel=" + richLevel +
                ", anchorLevel=" + anchorLevel +
                ", authStatus=" + authStatus +
                ", avatar='" + avatar + '\'' +
                ", battleScore=" + battleScore +
                '}';
    }
}
