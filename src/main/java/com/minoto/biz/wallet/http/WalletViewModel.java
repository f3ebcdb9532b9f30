/*
 * Requests the balance like WalletApi does, but it also answers a caller's callback, republishes
 * the result on a view-model live data, and may ask a component module to show a recharge guide
 * dialog. On success the steps run in a fixed order: account manager first, then the callback,
 * then the live data, then the dialog. On error only the callback's error is called.
 */
package com.minoto.biz.wallet.http;

import android.arch.lifecycle.MutableLiveData;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.arch.BaseViewModel;
import com.minoto.biz.base.bean.GradeCurrency;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.GsonUtils;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.utils.LongUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.live.api.component.IComponentApi;

public class WalletViewModel extends BaseViewModel {

    /**
     * Created lazily by its getter, so it is always read through getGradeCurrencyMutableLiveData
     * and never directly.
     */
    private MutableLiveData<GradeCurrency> gradeCurrencyMutableLiveData;

    /**
     * Returns the same instance on every call after the first, so observers and the success path
     * share one object.
     */
    public MutableLiveData<GradeCurrency> getGradeCurrencyMutableLiveData() {
        if (gradeCurrencyMutableLiveData == null) {
            gradeCurrencyMutableLiveData = new MutableLiveData<>();
        }
        return gradeCurrencyMutableLiveData;
    }

    /**
     * callBack may be null, and both paths check it. A null body calls neither success nor error,
     * so a non-null callback is left without an answer.
     */
    public void requestBalance(final RequestCallBack<GradeCurrency> callBack) {

        ApiManager.getInstance().getService(WalletApiService.class)
                .requestBalance()
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<GradeCurrency>() {
                    @Override
                    public void onNext(GradeCurrency data) {
                        if (data != null) {
                            QuAccountManager.getInstance().getJbLiveData().postValue(data.gbuserCurrency);
                            QuAccountManager.getInstance().getUbLiveData().postValue(LongUtils.getLong(data.amount));
                            QuAccountManager.getInstance().getAccountInfoLiveData().postValue(data);
                            QuAccountManager.getInstance().setJbBalance(data.gbuserCurrency);
                            QuAccountManager.getInstance().setUbBalance(LongUtils.getLong(data.amount));
                            QuAccountManager.getInstance().setAccountInfo(data);
                            if (callBack != null) {
                                // Runs after the account values are stored: the callback reads them.
                                callBack.success(data);
                            }

                            // Posted through the getter, so the live data exists even if no
                            // observer has asked for it yet.
                            getGradeCurrencyMutableLiveData().postValue(data);

                            //弹充值引导框
                            if (null != data.userMemberPropagateConfig) {
                                // The module lookup may return null, and then the dialog is
                                // skipped. The config is handed over as JSON text.
                                IComponentApi componentApi = (IComponentApi) UquCompManager.getModule(IComponentApi.class, IRootApi.class);
                                if (componentApi != null) {
                                    componentApi.showRechargeGuideDialog(
                                            GsonUtils.toJson(data.userMemberPropagateConfig, false));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber handles the error first, and only then is the caller
                        // told.
                        super.onError(e);
                        if (callBack != null) {
                            callBack.error();
                        }
                    }
                });
    }
}
