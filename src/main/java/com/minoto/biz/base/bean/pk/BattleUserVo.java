/*
 * Serializable summary of a battle participant: id, nickname, levels, auth status, avatar and
 * battle score.
 */
package com.minoto.biz.base.bean.pk;

import java.io.Serializable;

public class BattleUserVo implements Serializable {
    public Long userId;
    public String nickname;
    public Integer consumerLevel;
    public  Integer anchorLevel;
    public  Integer authStatus;
    public  String avatar;
    /**
     * Primitive, so it defaults to 0 when unset, while the boxed fields default to null.
     */
    public int battleScore;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes in the output, and the boxed numeric fields
        // print as null when unset.
        return "BattleUserVo{" +
                "userId=" + userId +
                ", nickname='" + nickname + '\'' +
                ", consumerLevel=" + consumerLevel +
                ", anchorLevel=" + anchorLevel +
                ", authStatus=" + authStatus +
                ", avatar='" + avatar + '\'' +
                ", battleScore=" + battleScore +
                '}';
    }

}
