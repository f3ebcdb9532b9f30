/*
 * Holds one user's row in an affinity ranking: identity, avatar, sweet score, level, rank
 * position, whether the entry came in as a pair, and a weekly figure. The getters return stored
 * values unchanged, except the two string getters, which turn a null or empty value into an empty
 * string. No converting or validating happens here, so negative scores and counts reach the caller
 * as they are.
 */
package com.minoto.biz.base.bean.fansgroup;

import android.text.TextUtils;

/**
 * 亲密度相关
 */
public class FansAffinityLevelBean {
    private int userId;
    private String nickname;
    private String avatar;
    //此属性有负数的情况
    private int sweetScore;
    private int userLevel;
    /**
     * Ranking position as received; this class neither checks nor computes it.
     */
    private int rankingNo;
    //0：非cp进榜 1：cp进榜
    private int grayType;
    // 周流水数量 负数 表示不满 0.1万 有具体数量 需要转化成万
    private int weekPopularityRank;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so callers never get null; a null nickname comes
     * back as "".
     */
    public String getNickname() {
        return TextUtils.isEmpty(nickname) ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Same rule as getNickname: a null or empty avatar becomes "".
     */
    public String getAvatar() {
        return TextUtils.isEmpty(avatar) ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSweetScore() {
        return sweetScore;
    }

    public void setSweetScore(int sweetScore) {
        this.sweetScore = sweetScore;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getRankingNo() {
        return rankingNo;
    }

    public void setRankingNo(int rankingNo) {
        this.rankingNo = rankingNo;
    }

    public int getGrayType() {
        return grayType;
    }

    public void setGrayType(int grayType) {
        this.grayType = grayType;
    }

    @Override
    public String toString() {
        // Uses the raw fields, so a null nickname or avatar prints as "null" here even though the
        // getters return "". weekPopularityRank does not appear in this string.
        return "FansAffinityLevelBean{" +
                "userId=" + userId +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", sweetScore=" + sweetScore +
                ", userLevel=" + userLevel +
                ", rankingNo=" + rankingNo +
                ", grayType=" + grayType +
                '}';
    }

    /**
     * Returns the stored number unchanged; a negative value and any conversion into units of ten
     * thousand are left to the caller.
     */
    public int getWeekPopularityRank() {
        return weekPopularityRank;
    }

    public void setWeekPopularityRank(int weekPopularityRank) {
        this.weekPopularityRank = weekPopularityRank;
    }
}
