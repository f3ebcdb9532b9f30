/*
 * Holds the open ratio settings for normal rooms: an entry-count percentage, a time rate and a
 * list of PopularityLimitConfig tiers, each exposed through plain getters and setters.
 */
package com.minoto.biz.base.bean;

import java.util.List;

//普通房开播比例设置
public class CommonScreenData {
    //进房人数百分之?
    private int popularityRate;
    //时间占比   = / 100  时间占开播的百分之x 5 0.05
    private double timeRate;
    //进房人数达到后，人气值逐级提高 1000-1500:5
    private List<PopularityLimitConfig> popularityLimitConfig;

    public int getPopularityRate() {
        return popularityRate;
    }

    public void setPopularityRate(int popularityRate) {
        this.popularityRate = popularityRate;
    }

    /**
     * Returns timeRate as stored; no scaling is applied here.
     */
    public double getTimeRate() {
        return timeRate;
    }

    public void setTimeRate(double timeRate) {
        this.timeRate = timeRate;
    }

    public List<PopularityLimitConfig> getPopularityLimitConfig() {
        return popularityLimitConfig;
    }

    public void setPopularityLimitConfig(List<PopularityLimitConfig> popularityLimitConfig) {
        this.popularityLimitConfig = popularityLimitConfig;
    }
}
