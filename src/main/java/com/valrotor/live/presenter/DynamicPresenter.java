/*
 * Loads dynamic-feed data for the view: getDynamicRequest subscribes to the model's stream through
 * RxHelper.handleResult and forwards the list with its last-page flag, or shows an error tip when
 * no bean arrives.
 */
package com.valrotor.live.presenter;

import com.valrotor.common_define.beans.DynamicBean;
import com.valrotor.live.R;
import com.valrotor.live.contract.DynamicContract;
import com.valrotor.networks.RxHelper;
import com.valrotor.networks.RxSubscriber;

import okhttp3.RequestBody;

import retrofit2.http.Body;

public class DynamicPresenter extends DynamicContract.Presenter{

    @Override
    public void getDynamicRequest(@Body RequestBody requestBody) {
        // Nothing runs until subscribe. mModel, mContext and mView come from
        // DynamicContract.Presenter, and mModel must be set before this call.
        mModel.requestDynamicData(requestBody)
                .compose(RxHelper.<DynamicBean>handleResult())
                .subscribe(new RxSubscriber<DynamicBean>(mContext) {
                    @Override
                    public void onNext(DynamicBean dynamicBean) {
                        // A null bean shows the no_dynamic_tip string, while a non-null bean whose
                        // list is null sends nothing to the view.
                        if(dynamicBean != null) {
                            if(dynamicBean.getDynamicList() != null && mView != null) {
                                mView.returnDynamicData(dynamicBean.getDynamicList(), dynamicBean.isLastPage());
                            }
                        } else {
                            if(mView != null) {
                                mView.showErrorTip(mContext.getString(R.string.no_dynamic_tip));
                            }
                        }
                    }
            });
    }

    @Override
    public void commitDynamicRequest(@Body RequestBody requestBody) {

    }
}
