/*
 * Payment outcome callbacks: success with transaction id, cancel, fail, finish.
 */
package com.minoto.biz.wallet.config;

public interface OnPayListener {
    void onPaySuccess(String txnId);

    void onPayCancel();

    void onPayFail();

    void onPayFinished();
}
