package com.valrotor.biz.newlottery.config;

import com.valrotor.biz.newlottery.bean.LotteryResultDataV2;

/**
 * Outcome of one draw request: the draw type and its result, null when the draw failed.
 */
public class LotteryStatus {
    private int type;
    private LotteryResultDataV2 result;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public LotteryResultDataV2 getResult() {
        return result;
    }

    public void setResult(LotteryResultDataV2 result) {
        this.result = result;
    }
}
