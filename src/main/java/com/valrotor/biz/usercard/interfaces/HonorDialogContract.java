/*
 * Pairs a view that receives a list of room users for display with a presenter that declares no
 * methods.
 */
package com.valrotor.biz.usercard.interfaces;

import com.minoto.biz.base.bean.RoomUserBean;
import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

import java.util.List;

public interface HonorDialogContract {

    interface View extends BaseView {

        void setNobleList(List<RoomUserBean> list);

    }

    interface Presenter extends BasePresenter {

    }
}
