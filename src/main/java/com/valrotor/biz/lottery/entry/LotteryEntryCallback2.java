/*
 * Signals that a LotteryEntryApi award or account request has finished.
 */
package com.valrotor.biz.lottery.entry;

public interface LotteryEntryCallback2 {
    void onCallback();
}
