/*
 * Pairs a host-side live screen's View, which shows open-live and first-time guide tips, with a
 * Presenter that receives gift arrivals, room create and close results, beauty-button clicks and
 * the prepare-live step.
 */
package com.valrotor.live.contract;

import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

public interface HostLiveContract {
    interface View extends BaseView<Presenter>{

        void showOpenLiveTips(String message);

        void showGuideTipsForFirstTime();
    }
    interface Presenter extends BasePresenter {
        void onGiftArrived(Gift gift);

        void onCreateRoomSuccess();

        void onCloseRoomSuccess();

        void onBeautyBtnClicked();

        void onPrepareLive();
    }
}
