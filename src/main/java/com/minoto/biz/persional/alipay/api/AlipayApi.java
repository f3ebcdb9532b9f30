/*
 * Fetches the account's Alipay real-name verification status from the server and stores each field
 * of the reply in the AlipayCertifyManager singleton, where other code can read it without a new
 * request. The request runs on an io thread and the reply is delivered on the Android main thread,
 * so the setter calls below happen there.
 */
package com.minoto.biz.persional.alipay.api;

import com.minoto.biz.base.bean.AlipayAuthStatus;
import com.minoto.biz.base.subscriber.HttpObservableSubscriber;
import com.minoto.biz.persional.alipay.AlipayCertifyManager;
import com.minoto.biz.persional.http.PersonalApiService;
import com.minoto.lib.http.manager.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AlipayApi {
    //查询支付宝实名状态
    public static void queryAuthStatus() {
        // Returns at once with nothing for the caller; the result only reaches
        // AlipayCertifyManager. Only onNext is overridden, so failures are left to
        // HttpObservableSubscriber's own handlers.
        ApiManager.getInstance().getService(PersonalApiService.class)
                .queryAuthStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObservableSubscriber<AlipayAuthStatus>() {
                    @Override
                    public void onNext(AlipayAuthStatus authStatus) {
                        // Four fields are copied one by one, so a new field in AlipayAuthStatus
                        // needs its own setter call here to reach the manager.
                        AlipayCertifyManager.getInstance().setAuthStatus(authStatus.authStatus);
                        AlipayCertifyManager.getInstance().setAuthStatusAlipay(authStatus.authStatusAlipay);
                        AlipayCertifyManager.getInstance().setAuthAnchorAlipayGuideTips(authStatus.authAnchorAlipayGuideTips);
                        AlipayCertifyManager.getInstance().setAuthAnchorAlipayPageTips(authStatus.authAnchorAlipayPageTips);
                    }
                });
    }
}
