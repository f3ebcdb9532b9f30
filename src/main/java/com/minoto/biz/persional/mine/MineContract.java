/*
 * Pairs the view and presenter of the "mine" tab under MVP. The View only renders login state, the
 * user profile and a list of menu entries. The Presenter receives the tab's UI events and decides
 * what to show.
 */
package com.minoto.biz.persional.mine;

import com.minoto.biz.base.bean.MineMenuBean;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

import java.util.List;

public interface MineContract {
    interface View extends BaseView<Presenter> {
        /**
         * 更新登录状态
         * @param bLogin
         */
        void updateLoginStatus(boolean bLogin);
        /**
         * 更新用户信息
         * @param userStatus 
         */
        void updateUserStatus(UserInfoBean userStatus);
        /**
         * 设置菜单数据
         * @param listData
         */
        void setMenuData(List<MineMenuBean> listData);
    }

    /**
     * In MinePresenter, onRefresh only reloads the profile, while refreshAllData also rebuilds the
     * menu.
     */
    interface Presenter extends BasePresenter {
        /**
         * 登录按钮点击
         */
        void onLoginBtnClicked();

        /**
         * Tab页面显示
         */
        void onFragmentVisible();

        /**
         * 刷新数据
         */
        void onRefresh();

        /**
         * 刷新数据
         */
        void refreshAllData();

        /**
         * 头像区域连续点击
         */
        void onAvatarContinousClicked();

        /**
         * 菜单项目点击
         */
        void onMenuItemClicked(MineMenuBean bean);

        /**
         * 更新红点
         */
        void updateRedPoint(boolean bHasNew);

        /**
         * 更新菜单
         */
        void updateMenuData();
    }
}
