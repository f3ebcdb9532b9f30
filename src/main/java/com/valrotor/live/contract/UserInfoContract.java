/*
 * Defines the single round trip for loading another user's profile. The Presenter receives a
 * RequestBody, the Model turns it into a Flowable of UserInfoBean, and the result reaches the View
 * through returnUserInfoData.
 */
package com.valrotor.live.contract;

import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.mvp.BaseView;
import com.valrotor.live.base.BaseModel;
import com.valrotor.live.base.BasePresenter;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

public interface UserInfoContract {

    interface View extends BaseView{
        /**
         * 返回用户信息数据
         *
         * @param userInfoBean
         */
        void returnUserInfoData(UserInfoBean userInfoBean);
    }


    interface Model extends BaseModel{

        /**
         * 请求用户信息
         * @param requestBody
         */
        Flowable<UserInfoBean> requestUserInfo(RequestBody requestBody);

    }


    /**
     * Like the other presenters in these contracts, this is an abstract class bound to this
     * contract's View and Model through BasePresenter's type parameters.
     */
    abstract class Presenter extends BasePresenter<View, Model>{

        /**
         * 连接UserInfoModel获取其他用户信息
         *
         * @param requestBody
         */
        public abstract void requestUserInfo(RequestBody requestBody);
    }
}
