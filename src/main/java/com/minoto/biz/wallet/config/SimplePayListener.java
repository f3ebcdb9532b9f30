/*
 * Pay listener with empty cancel, fail and finish handlers; subclasses implement only
 * onPaySuccess.
 */
package com.minoto.biz.wallet.config;

public abstract class SimplePayListener implements OnPayListener {
    @Override
    public void onPayCancel() {
    }

    @Override
    public void onPayFail() {
    }

    @Override
    public void onPayFinished() {
    }
}
