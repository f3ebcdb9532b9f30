/*
 * Defines the View, Model and Presenter roles for a user list screen covering fans, followed users
 * and a blacklist, plus follow, block and unblock actions. The Presenter is typed over this View
 * and Model through BasePresenter and takes a RequestBody on each call. The Model turns that body
 * into an RxJava Flowable of the matching bean, or of a raw ResponseBody, and results come back
 * through the View's return methods. List results carry a load-more flag and status results carry
 * the affected userId, mirroring the parameters the Presenter methods accept.
 */
package com.valrotor.live.contract;

import com.minoto.biz.base.bean.BlackListBean;
import com.minoto.biz.base.bean.FansListBean;
import com.minoto.biz.base.bean.FollowingListBean;
import com.minoto.biz.base.bean.user.PersonBean;
import com.minoto.biz.base.mvp.BaseView;
import com.valrotor.live.base.BaseModel;
import com.valrotor.live.base.BasePresenter;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface PersonListContract {

    interface View extends BaseView {
        /**
         * 返回用户列表数据
         *
         * @param dataList
         */
        void returnPersonListData(List<PersonBean> dataList, boolean isLoadMore);


        /**
         * Reports a follow result keyed by userId, the same long value that
         * Presenter.requestFollowUser receives.
         */
        void returnFollowStatus(boolean isFollow, long userId);

        void returnBlackStatus(boolean isBlack, long userId);
    }

    interface Model extends BaseModel {

        /**
         * 联网获取粉丝榜用户信息
         */
        Flowable<FansListBean> requestFansListRoomData(RequestBody body);

        /**
         * 联网获取关注用户信息
         */
        Flowable<FollowingListBean> requestFollowListRoomData(RequestBody body);

        /**
         * 联网关注用户
         */
        Flowable<ResponseBody> requestFollowUser(RequestBody body);


        /**
         * 获取黑名单
         * @param body
         * @return
         */
        Flowable<BlackListBean> requestBlackList(RequestBody body);


        /**
         * 拉入黑名单
         * @param body
         * @return
         */
        Flowable<ResponseBody> addBlackList(RequestBody body);


        /**
         * 拉出黑名单
         * @param body
         * @return
         */
        Flowable<ResponseBody> removeBlackList(RequestBody body);
    }

    /**
     * Abstract rather than an interface because it extends the BasePresenter class;
     * implementations supply every request method.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * 获取粉丝榜用户
         *
         * @param requestBody
         */
        public abstract void requestFansListRoomData(RequestBody requestBody, boolean isLoadMore);

        /**
         * 获取关注用户
         *
         * @param requestBody
         */
        public abstract void requestFollowListRoomData(RequestBody requestBody, boolean isLoadMore);


        /**
         * 关注主播
         *
         * @param requestBody
         */
        public abstract void requestFollowUser(RequestBody requestBody, long userId);

        /**
         * 获取黑名单
         * @param requestBody
         */
        public abstract void requestBlackList(RequestBody requestBody, boolean isForceRefresh);


        /**
         * 拉黑名单
         * @param requestBody
         */
        public abstract void addBlackList(RequestBody requestBody, long userId);


        /**
         * 拉出黑名单
         * @param requestBody
         */
        public abstract void removeBlackList(RequestBody requestBody, long userId);

    }
}
