/*
 * Keeps the accelerator card status as LiveData and refreshes it from the network.
 * checkAcceleratorCardStatus requests the status on the io scheduler and receives it on the main
 * thread. It then posts the result to statusData, which observers such as the card widget watch.
 * Each refresh replaces the previous value, and observers get the latest one.
 */
package com.valrotor.biz.accelerator;

import android.arch.lifecycle.MutableLiveData;

import com.minoto.biz.base.arch.BaseViewModel;
import com.minoto.biz.base.bean.AcceleratorCardStatusData;
import com.minoto.biz.base.subscriber.HttpObservableSubscriber;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AcceleratorCardViewModel extends BaseViewModel {

    private MutableLiveData<AcceleratorCardStatusData> statusData = new MutableLiveData<>();


    /**
     * Returns a new, unshared LiveData on each call only if the field is null; otherwise every
     * caller gets the same instance.
     */
    public MutableLiveData<AcceleratorCardStatusData> getStatusData() {
        if (statusData == null) {
            return new MutableLiveData<>();
        }
        return statusData;
    }

    /**
     * 获取加速卡状态
     */
    public void checkAcceleratorCardStatus() {
        // The Disposable goes to the inherited add as soon as the request subscribes. Work runs on
        // the io scheduler, and results arrive on the Android main thread.
        ApiManager.getInstance().getService(ApiService.class)
                .checkAcceleratorCardStatus()
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObservableSubscriber<AcceleratorCardStatusData>() {
                    @Override
                    public void onNext(AcceleratorCardStatusData data) {
                        // postValue queues the value for observers of the shared LiveData. Only
                        // onNext is handled here.
                        getStatusData().postValue(data);
                    }
                });
    }
}
