/*
 * Declares the MVP pair for the main screen. MainActivity implements View and creates the
 * Presenter, sending it bottom button clicks, on-resume guest setup and the startup gift and
 * update request.
 */
package com.valrotor.live.business.main;

import com.valrotor.common_define.beans.VersionInfoBean;
import com.valrotor.common_define.enums.BottomTab;
import com.valrotor.common_ui.mvp.BasePresenter;
import com.valrotor.common_ui.mvp.BaseView;

public interface MainContract {

    interface View extends BaseView<Presenter> {

        void showHostCheckDialog();

        void checkPermissionAndDownload();

        void showUpdateDialog(VersionInfoBean versionInfoBean);

        void handleBtnClicked(BottomTab tab);
    }

    interface Presenter extends BasePresenter {

        void requestGiftAndUpdateInfo();

        void onHomeBtnClicked();

        void onLiveBtnClicked();

        void onMineBtnClicked();

        void initGuest();
    }
}
