/*
 * Presenter for the home tab whose lifecycle and search callbacks only log; it holds no state
 * besides the view reference.
 */
package com.valrotor.live.business.home;

import com.valrotor.biz_basemodule.utils.LogUtil;

import java.lang.ref.WeakReference;

public class HomeTabPresenter implements HomeTabContract.Presenter {

    /**
     * A weak reference, so the presenter alone does not keep the view reachable; it stays null
     * when the constructor receives a null view.
     */
    private WeakReference<HomeTabContract.View> mView;


    public HomeTabPresenter(HomeTabContract.View view){
        if(view!=null){
            mView = new WeakReference<HomeTabContract.View>(view);
        }
    }


    @Override
    public void subscribe() {
        LogUtil.D("subscribe");
    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void onSearchBtnClicked() {
        LogUtil.D("onSearchBtnClicked");
    }

    @Override
    public void onSearchIconLongClicked() {
        LogUtil.D("onSearchIconLongClicked");
    }
}
