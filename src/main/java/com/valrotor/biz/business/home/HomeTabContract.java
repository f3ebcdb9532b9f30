/*
 * Declares the home tab's MVP pair: the View forwards lifecycle and icon events to the Presenter,
 * and the Presenter calls back to update login state, show join-room failure dialogs or show the
 * guide view.
 */
package com.valrotor.biz.business.home;

import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

public interface HomeTabContract {
  interface Presenter extends BasePresenter {
    void onHomeTabCreated();

    void onHomeTabFragmentVisible();

    void onSearchIconLongClicked();

    void onSearchBtnClicked();

    void onInviteIconClicked();

    void onOpenChat();
  }

  interface View extends BaseView<Presenter> {
    void updateAvatarStatus(boolean isLogin);

    void showJoinRoomFailDialog(int errCode, String extraInfo);

    void dismissJoinRoomFailDialog();

    void showGuideView();
  }
}
