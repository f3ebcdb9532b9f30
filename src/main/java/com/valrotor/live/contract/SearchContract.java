/*
 * Defines the View, Model and Presenter roles for a discovery and search screen: rich and star
 * rankings, search results, nearby hosts, and following a host from a ranking. The Presenter
 * receives rank parameters or a RequestBody. The Model returns RxJava Flowables of RankListBean,
 * SearchDataBean or a raw ResponseBody, and results reach the View through its return methods.
 * Search and nearby data share the SearchDataBean type, and both ranking requests share
 * RankListBean.
 */
package com.valrotor.live.contract;

import com.minoto.biz.base.bean.RankListBean;
import com.minoto.biz.base.bean.SearchDataBean;
import com.minoto.biz.base.bean.user.PersonBean;
import com.minoto.biz.base.mvp.BaseView;
import com.valrotor.live.base.BaseModel;
import com.valrotor.live.base.BasePresenter;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface SearchContract {

    /**
     * Follow results here are keyed by list position, matching the position argument of
     * Presenter.requestFollowUser. Rank results carry back the same int type the Presenter's rank
     * requests take.
     */
    interface View extends BaseView {
        /**
         * 发现界面返回获取搜索数据
         *
         * @param searchDataBean
         */
        void returnSearchData(SearchDataBean searchDataBean);

        /**
         * 发现界面返回获取附近主播数据
         *
         * @param nearByAnthorBean
         */
        void returnNearByData(SearchDataBean nearByAnthorBean);

        /**
         * 发现界面返回获取排行榜求数据
         *
         * @param dataList
         */
        void returnRankData(int type, List<PersonBean> dataList);

        /**
         * 排行榜数据关注主播回调
         * @param isFollow
         */
        void returnFollowStatus(boolean isFollow, int position);
    }

    /**
     * Both rank requests take rankType beside the body, while the search, nearby and follow
     * requests take only a RequestBody.
     */
    interface Model extends BaseModel {

        /**
         * 发现页面请求排行榜数据---富豪榜
         */
        Flowable<RankListBean> requestRicherRank(int rankType, RequestBody body);

        /**
         * 发现页面请求排行榜数据---明星榜
         */
        Flowable<RankListBean> requestStarRank(int rankType, RequestBody body);

        /**
         * 搜索页面请求发现数据
         */
        Flowable<SearchDataBean> requestSearchData(@Body RequestBody body);

        /**
         * 获取附近主播数据
         * @param body
         * @return
         */
        Flowable<SearchDataBean> requestNearByData(@Body RequestBody body);

        /**
         * 关注主播
         * @param body
         * @return
         */
        Flowable<ResponseBody> requestFollowUser(RequestBody body);
    }

    /**
     * Presenter methods take inputs the Model signatures lack: a noCache flag on search and
     * nearby, and type and userId on the rank requests. These stop at the Presenter unless an
     * implementation folds them into the body.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * 发现页面获取富豪榜数据
         *
         * @param rankType
         * @param type
         * @param userId
         */
        public abstract void requestRicherRankData(int rankType, int type, int userId);

        /**
         * 发现页面获取明星榜数据
         *
         * @param rankType
         * @param type
         * @param userId
         */
        public abstract void requestStarRankData(int rankType,  int type, int userId);


        /**
         * 搜索 请求获取搜索数据
         */
        public abstract void getSearchRequest(@Body RequestBody body, boolean noCache);

        /**
         * 搜索 请求获取附近主播数据
         *
         * @param body
         */
        public abstract void getNearByRequest(@Body RequestBody body, boolean noCache);


        /**
         * 关注主播
         *
         * @param requestBody
         */
        public abstract void requestFollowUser(@Body RequestBody requestBody, int position);


    }
}
