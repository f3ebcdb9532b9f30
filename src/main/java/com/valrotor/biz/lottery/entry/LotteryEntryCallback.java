/*
 * Receives one result from LotteryEntryApi; a failed request delivers null.
 */
package com.valrotor.biz.lottery.entry;

public interface LotteryEntryCallback<T> {
    void onCallback(T t);
}
