/*
 * Codes for where the treasure box is shown from, with source-only retention that drops the
 * annotation from compiled classes.
 */
package com.valrotor.biz.treasurebox.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TreasureBoxShowSource {
    int DEFAULT = 0;
    int BOTTOM = 1;
    int AGGREGATION = 2;
    int GUIDE = 3;
    int GIFT_PANEL = 4;
    int TASK = 5;
}
