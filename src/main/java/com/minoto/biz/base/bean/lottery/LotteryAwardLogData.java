/*
 * Wraps a list of LotteryAwardLog entries under logs; the field stays null until assigned.
 */
package com.minoto.biz.base.bean.lottery;

import java.util.List;

public class LotteryAwardLogData {
    public List<LotteryAwardLog> logs;
}
