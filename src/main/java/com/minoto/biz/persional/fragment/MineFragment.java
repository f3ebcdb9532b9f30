/*
 * Shows the personal page as a pull-to-refresh menu list under a profile header, with a presenter
 * pushing user info, login state and menu rows back through the view methods. The presenter is
 * created and subscribed once the view exists, and unsubscribed and dropped when the view is
 * destroyed. Two flags track visibility: onResume/onPause set onResumed and onHiddenChanged sets
 * hidden. Each lifecycle change calls realShow, which acts only when the page is resumed, not
 * hidden and the account is logged in. It then fetches the red-dot state for the presenter and
 * reports a page exposure event.
 */
package com.minoto.biz.persional.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.CheckRedDotBean;
import com.minoto.biz.base.bean.MineMenuBean;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.manager.http.BizBaseService;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.base.utils.LiveUtils;
import com.minoto.biz.persional.R;
import com.minoto.biz.persional.adapter.MineMenuAdapter;
import com.minoto.biz.persional.header.MineHeaderLayout;
import com.minoto.biz.persional.mine.MineContract;
import com.minoto.biz.persional.mine.MinePresenter;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment implements MineContract.View {

    private MineHeaderLayout mHeaderView;
    private MineMenuAdapter mAdapter;
    private RecyclerView mRvMenu;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Holds the last value passed to onHiddenChanged and starts false, so a fragment that was
     * never hidden counts as shown.
     */
    private boolean hidden;
    /**
     * True only between onResume and onPause.
     */
    private boolean onResumed;
    private MineContract.Presenter mPresenter;
    /**
     * Given to the adapter once and afterwards only cleared and refilled, never reassigned, and
     * click positions index straight into it.
     */
    private List<MineMenuBean> mMenuDatas = new ArrayList<>();

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.biz_live_fragment_live_mine_ex, container, false);
        initView(root);
        return root;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // The views are already assigned in inflateView, so the presenter's view callbacks find
        // them non-null.
        initPresenter();

    }

    @Override
    public void setPresenter(MineContract.Presenter presenter) {

    }

    @Override
    protected void onViewDestroyed() {
        // The null check keeps a second call harmless, and clearing the field lets initPresenter
        // build a new presenter if the view is created again.
        if (mPresenter != null) {
            mPresenter.unsubscribe();
            mPresenter = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // The presenter is told only when the page becomes shown, but realShow runs either way and
        // checks both flags itself.
        if (mPresenter != null && !hidden) {
            mPresenter.onFragmentVisible();
        }
        realShow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before realShow so that resuming an unhidden page triggers the fetch; if it is
        // resumed while hidden, nothing happens until onHiddenChanged(false).
        onResumed = true;
        if (mPresenter != null) {
            mPresenter.onFragmentVisible();
        }
        realShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        QuLogUtils.d("onPause onResumed=false");
        // Cleared before realShow, which makes that call do nothing.
        onResumed = false;
        realShow();
    }

    private void initView(View root) {
        mHeaderView = new MineHeaderLayout(getContext());
        mRefreshLayout = root.findViewById(R.id.person_refresh_layout);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setRefreshHeader(LiveUtils.getCommonRefreshHeader(getContext()));
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mPresenter != null) {
                mPresenter.onRefresh();
            }
        });
        // Pull-to-refresh starts enabled only for a logged-in account, and updateLoginStatus
        // switches it later.
        if (!QuAccountManager.getInstance().isLogin()) {
            mRefreshLayout.setEnableRefresh(false);
        }
        mRvMenu = root.findViewById(R.id.recyclerViewMenu);

        mAdapter = new MineMenuAdapter(R.layout.biz_live_mine_menu_layout, mMenuDatas);

        mRvMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.addHeaderView(mHeaderView);
        mRvMenu.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap while logged out starts login instead of opening the item.
            if (QuAccountManager.getInstance().isLogin()) {
                // Positions outside the list are dropped; with three items only 0 to 2 reach the
                // presenter.
                if (position < 0 || position >= mMenuDatas.size()) {
                    return;
                }
                MineMenuBean bean = mMenuDatas.get(position);
                if (mPresenter != null) {
                    mPresenter.onMenuItemClicked(bean);
                }
            } else {
                QuAccountManager.getInstance().login(getContext());
            }
        });
        if (mRefreshLayout != null) {
            // make the refresh layout fill its parent once it has been laid out
            mRefreshLayout.post(() -> {
                ViewGroup.LayoutParams params = mRefreshLayout.getLayoutParams();
                if (params != null) {
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mRefreshLayout.setLayoutParams(params);
                }
            });
        }
    }

    private void initPresenter() {
        // An existing presenter is reused, but subscribe runs on every call.
        if (mPresenter == null) {
            mPresenter = new MinePresenter(this);
        }
        mPresenter.subscribe();
    }

    @Override
    public void updateUserStatus(UserInfoBean bean) {
        if (mRefreshLayout != null) {
            // Ends any running pull-to-refresh animation once user data arrives.
            mRefreshLayout.finishRefresh();
        }
        if (mHeaderView != null) {
            mHeaderView.updateHeaderView(bean);
        }
    }

    @Override
    public void updateLoginStatus(boolean login) {
        if (mHeaderView != null) {
            if (login) {
                mHeaderView.switchToLoginStatus();
            } else {
                mHeaderView.switchToLogoutStatus();
            }
        }
        if (mRefreshLayout != null) {
            // Refresh availability follows the login state.
            mRefreshLayout.setEnableRefresh(login);
        }
    }

    @Override
    public boolean finishView() {
        return false;
    }

    @Override
    public void setMenuData(List<MineMenuBean> datas) {
        // If the view, context or adapter is not ready, the new data is dropped and the old list
        // stays.
        if (mRvMenu == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        if (mAdapter == null) {
            return;
        }
        // A null or empty list removes the menu items while the header stays shown.
        if (EmptyCheckUtils.isListEmpty(datas)) {
            mRvMenu.setVisibility(View.VISIBLE);
            mMenuDatas.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }
        // Both branches make the list visible before replacing its content.
        mRvMenu.setVisibility(View.VISIBLE);
        mMenuDatas.clear();
        mMenuDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();
    }

    private void realShow() {
        // Acts only when resumed and not hidden; a hidden page that is resumed, or a paused page
        // that is unhidden, skips it.
        if (onResumed && !hidden) {
            if (!QuAccountManager.getInstance().isLogin()) {
                return;
            }
            // The red-dot state is requested again on every qualifying pass, and a non-null result
            // reaches the presenter only if it still exists.
            ApiManager.getInstance().getService(BizBaseService.class).checkRedPoint()
                    .compose(QuScheduler.composeThread())
                    .subscribe(new HttpSubscriber<CheckRedDotBean>() {
                        @Override
                        public void onNext(CheckRedDotBean checkRedDotBean) {
                            if (checkRedDotBean != null) {
                                if (mPresenter != null) {
                                    mPresenter.updateRedPoint(checkRedDotBean.isRedDot);
                                }
                            }
                        }
                    });

            // The exposure event is sent on each qualifying pass, so both a resume and an unhide
            // of a logged-in page count.
            ReportUtils.createBuild().event("mypage_exposure").report();
        }
    }
}
