/*
 * Defines the contract between the main screen and its presenter. The presenter takes bottom-tab
 * clicks and startup checks (dynamic config, gifts and update, maintenance, open-live guide) and
 * answers through View callbacks that switch tabs or open dialogs. MainPresenter implements
 * Presenter and is given the View when it is constructed.
 */
package com.valrotor.biz.business.main;

import com.minoto.biz.base.bean.VersionInfoBean;
import com.minoto.biz.base.enums.BottomTab;
import com.minoto.biz.base.event.OnRoomStayShortQuitEvent;
import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

public interface MainContract {

    interface Presenter  extends BasePresenter {
        void requestClientDynamicConfig();

        void isShowLiveGuide(boolean isShowLiveGuide);

        void onHomeBtnClicked();

        void onLiveBtnClicked();

        void onMineBtnClicked();

        void requestGiftAndUpdateInfo();

        void checkToShowMaintainDialog();

        void checkShowOpenLiveGuide();

        void initGuest();
    }

    interface View extends BaseView<Presenter> {
        void handleBtnClicked(BottomTab tab);

        void showUpdateDialog(VersionInfoBean versionInfo);

        void showHostCheckDialog();

        void showAlipayCertifyCheckDialog();

        void showAnchorImageUploadDialog(String stsName);

        void showOpenLiveGuide(boolean show);

        void showRoomStayShortQuitView(OnRoomStayShortQuitEvent event);
    }
}
