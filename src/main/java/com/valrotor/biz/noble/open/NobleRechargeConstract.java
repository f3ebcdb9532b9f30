/*
 * Pairs the noble purchase dialog's view with a presenter that requests noble info and buys a
 * noble using a chosen pay method.
 */
package com.valrotor.biz.noble.open;

import com.minoto.biz.base.bean.NobleConfigBean;
import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

public interface NobleRechargeConstract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter {

        void requestNobleInfo();

        void buyNoble(String payMethod,NobleConfigBean nobleConfigBean);
    }
}
