/*
 * Plain data holder for one vote round, filled from JSON by Gson, judging by the SerializedName
 * annotation. It holds timing, status, per-user vote limits and the list of choices. The dialog
 * and adapter read it to render and validate votes.
 */
package com.valrotor.biz.vote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoteBean {
    public String voteId;
    public String voteTheme;
    public long startTime;
    /**
     * Filled from the JSON key configEndTime rather than from a key matching the field name.
     */
    @SerializedName("configEndTime")
    public long configTime;
    //投票结束时间
    public long endTime;
    public long configStartTime;
    //当前剩余人投票数
    public int leftPersonalLimtNum;
    //可投总数
    public int personalLimtNum;
    //单项可投最大数
    public int optionLimitNum;
    // 0 预展示 1 正式投票 2 投票结束
    public int status;
    //选项列表
    public List<ChoiceListBean> choiceList;
    //涨粉数量
    public int followNum;
    //当前主播ID
    public String requestAnchorId;

    public int leftTime;

    public static class ChoiceListBean {
        /**
         * Raw flag; only the value 1 marks the choice as the best option.
         */
        private int bestOption;
        public String choiceName;
        public String choiceId;
        //总票数
        public int voteNum;
        //用户投票多少票
        public int userVoteNum;
        //关联主播ID
        public String relatedAnchorId;

        public boolean isBestOption() {
            return bestOption == 1;
        }
    }
}
