/*
 * Fetches the account balance from the server and copies the result into the shared account
 * manager, both as live-data posts for observers and as stored values for direct reads.
 */
package com.minoto.biz.wallet.http;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.GradeCurrency;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.utils.LongUtils;
import com.minoto.lib.http.manager.ApiManager;

public class WalletApi {

    /**
     * Fire-and-forget with no callback: callers learn the new balance only by observing the
     * account manager's live data or reading its stored values.
     */
    public static void updateBalance() {
        ApiManager.getInstance().getService(WalletApiService.class)
                .requestBalance()
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<GradeCurrency>() {
                    @Override
                    public void onNext(GradeCurrency data) {
                        // A null body leaves every cached balance unchanged.
                        if (data != null) {
                            QuAccountManager.getInstance().getJbLiveData().postValue(data.gbuserCurrency);
                            // The amount goes through LongUtils.getLong before it is posted and
                            // stored.
                            QuAccountManager.getInstance().getUbLiveData().postValue(LongUtils.getLong(data.amount));
                            QuAccountManager.getInstance().getAccountInfoLiveData().postValue(data);
                            QuAccountManager.getInstance().setJbBalance(data.gbuserCurrency);
                            QuAccountManager.getInstance().setUbBalance(LongUtils.getLong(data.amount));
                            QuAccountManager.getInstance().setAccountInfo(data);
                        }
                    }

                    // Errors go only to the base subscriber, and the stored values stay as they
                    // were.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
