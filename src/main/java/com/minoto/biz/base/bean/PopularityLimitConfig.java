/*
 * Two read-only int thresholds, an online count and a user level, each exposed by a getter.
 */
package com.minoto.biz.base.bean;

/**
 * Thresholds for showing popularity.
 */
public class PopularityLimitConfig {
    private int minOnline;
    private int userLevel;

    public int getMinOnline() {
        return minOnline;
    }

    public int getUserLevel() {
        return userLevel;
    }
}
