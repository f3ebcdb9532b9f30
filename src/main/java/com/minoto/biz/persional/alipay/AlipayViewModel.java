/*
 * Wraps three PersonalApiService calls for real-name certification: one submits a name and ID
 * number, and two query the general and the Alipay authorization status. The two query streams
 * register their subscription with the base view model and deliver their results on the main
 * thread.
 */
package com.minoto.biz.persional.alipay;

import com.minoto.biz.base.arch.BaseViewModel;
import com.minoto.biz.base.bean.AlipayAuthResult;
import com.minoto.biz.base.bean.AlipayAuthStatus;
import com.minoto.biz.persional.http.PersonalApiService;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.manager.ApiManager;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AlipayViewModel extends BaseViewModel {

    /**
     * 实名信息提交
     */
    public Flowable<AlipayAuthResult> alipayAuth(String certName, String certNo) {
        // The name and ID number are sent as a request body built from this map, under the keys
        // certName and certNo.
        Map<String,Object> params = new HashMap<>();
        params.put("certName", certName);
        params.put("certNo", certNo);
        return ApiManager.getInstance().getService(PersonalApiService.class).alipayAuth(RequestParams.toBody(params))
                .compose(QuScheduler.composeThread());
    }

    /**
     * 查询用户认证信息状态
     */
    public Observable<AlipayAuthStatus> queryAuthStatus() {
        // doOnSubscribe hands the Disposable to add so the base view model can track it, and the
        // network call itself runs on the io scheduler.
        return ApiManager.getInstance().getService(PersonalApiService.class).queryAuthStatus()
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询用户支付宝的认证状态
     */
    public Observable<AlipayAuthStatus> queryAuthAlipayStatus() {
        return ApiManager.getInstance().getService(PersonalApiService.class).queryAuthAlipayStatus()
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
