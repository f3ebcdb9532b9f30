/*
 * Holds the social-status result for observers: socialStatus fetches it from the API on an IO
 * thread and posts it to a lazily created LiveData. No request is made while
 * SocialUtils.isSameDayForSocialAbGroup returns true.
 */
package com.valrotor.biz.social;

import android.arch.lifecycle.MutableLiveData;

import com.minoto.biz.base.arch.BaseViewModel;
import com.minoto.biz.base.subscriber.HttpObservableSubscriber;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.social.bean.SocialStatusData;
import com.valrotor.biz.social.util.SocialUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SocialViewModel extends BaseViewModel {

    private MutableLiveData<SocialStatusData> socialStatusData;

    /**
     * Created on first access; the subscriber goes through this getter too, so results land in the
     * same LiveData that observers hold.
     */
    public MutableLiveData<SocialStatusData> getSocialStatusData() {
        if (socialStatusData == null) {
            socialStatusData = new MutableLiveData<>();
        }
        return socialStatusData;
    }

    public void socialStatus(String pageType) {
        // When this check is true the LiveData keeps whatever value it last had.
        if (SocialUtils.isSameDayForSocialAbGroup()) {
            return;
        }
        ApiManager.getInstance().getService(ApiService.class)
                .socialStatus(pageType)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObservableSubscriber<SocialStatusData>() {
                    @Override
                    public void onNext(SocialStatusData value) {
                        getSocialStatusData().postValue(value);
                    }
                });
    }
}
