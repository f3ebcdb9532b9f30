/*
 * Declares the MVP contract for dynamic items: the Presenter fetches a DynamicBean page or commits
 * a request through the Model's Flowable calls, then hands the resulting item list to the View.
 */
package com.valrotor.live.contract;

import com.valrotor.common_define.beans.DynamicBean;
import com.valrotor.live.base.BaseModel;
import com.valrotor.live.base.BasePresenter;
import com.valrotor.live.base.BaseView;
import com.valrotor.networks.base.BaseRespose;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface DynamicContract {
    interface Model extends BaseModel {
        /**
         * requestDynamicData yields a BaseRespose-wrapped DynamicBean, while commitDynamicRequest
         * yields the raw ResponseBody, which is left for the caller to parse.
         */
        Flowable<BaseRespose<DynamicBean>> requestDynamicData(@Body RequestBody body);

        Flowable<ResponseBody> commitDynamicRequest(@Body RequestBody body);
    }

    interface View extends BaseView {
        /**
         * isLoadMore travels with the items so the View gets the caller's paging flag together
         * with the data.
         */
        void returnDynamicData(List<DynamicBean.DynamicItem> data, boolean isLoadMore);

        void returnCommitDynamicData(List<DynamicBean.DynamicItem> data);

    }

    public abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getDynamicRequest(@Body RequestBody body);

        public abstract void commitDynamicRequest(@Body RequestBody body);
    }
}
