/*
 * Defines the MVP pair for the About screen; the view only needs to accept the union WeChat number
 * the presenter fetches.
 */
package com.valrotor.biz.business.about;

import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

public interface AboutContract {
    interface View extends BaseView<Presenter> {
        /**
         * 展示工会微信号
         * @param wxNum 微信号
         */
        void showUnionWeixinItem(String wxNum);
    }

    interface Presenter extends BasePresenter {

    }
}
