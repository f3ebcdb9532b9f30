/*
 * A view model for the nickname-change flow, built on three service endpoints. needModify
 * subscribes by itself and publishes only a positive answer through a lazily created LiveData. The
 * generate and modify calls return Flowables with the shared thread composition already applied,
 * and the caller must subscribe to them.
 */
package com.valrotor.biz.account.vm;

import android.arch.lifecycle.MutableLiveData;

import com.minoto.biz.base.arch.BaseViewModel;
import com.minoto.biz.base.bean.ModifyNicknameBean;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;

import io.reactivex.Flowable;

public class AccountViewModel extends BaseViewModel {

    /**
     * Created on first access. This class only ever posts true into it.
     */
    private MutableLiveData<Boolean> needModify;

    public MutableLiveData<Boolean> getNeedModify() {
        if (null == needModify) {
            needModify = new MutableLiveData<>();
        }
        return needModify;
    }

    /**
     * The result is posted only when the bean is present and its flag is set, so observers never
     * receive false from this call. postValue is used because delivery may come off the main
     * thread.
     */
    public void needModify() {
        ApiManager.getInstance().getService(ApiService.class)
                .needModify()
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<ModifyNicknameBean>() {
                    @Override
                    public void onNext(ModifyNicknameBean modifyNicknameBean) {
                        if (modifyNicknameBean != null && modifyNicknameBean.needModify) {
                            getNeedModify().postValue(modifyNicknameBean.needModify);
                        }
                    }
                });
    }

    /**
     * Nothing is subscribed here. The caller decides when the request is consumed.
     */
    public Flowable<ModifyNicknameBean> nicknameGenerate() {
        return ApiManager.getInstance().getService(ApiService.class)
                .nicknameGenerate()
                .compose(QuScheduler.composeThread());
    }

    /**
     * The nickname is sent under the key "nickname" in a body built by RequestParams.toBody.
     */
    public Flowable<ModifyNicknameBean> nicknameModify(String nickname) {
        RequestParams.RequestMapInfo requestMapInfo = new RequestParams.RequestMapInfo();
        requestMapInfo.put("nickname", nickname);
        return ApiManager.getInstance().getService(ApiService.class)
                .nicknameModify(RequestParams.toBody(requestMapInfo))
                .compose(QuScheduler.composeThread());
    }
}
