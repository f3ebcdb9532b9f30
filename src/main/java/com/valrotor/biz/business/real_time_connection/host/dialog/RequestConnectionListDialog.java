/*
 * Bottom sheet where the host reviews viewers' connection requests. The checkbox reports the
 * enable state to the presenter and switches the hint texts, and pulling up asks the presenter for
 * more requests. Results come back through setAdapter, which appends them to mData, the list the
 * adapter reads. showNetworkError and showEmptyView clear mData and show a placeholder. With a
 * null presenter, the toggle and load-more only change the UI.
 */
package com.valrotor.biz.business.real_time_connection.host.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.bean.RequestConnectionBean;
import com.minoto.lib.ui.dialog.BaseBottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrotor.biz.business.real_time_connection.host.HostRtcContract;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;

public class RequestConnectionListDialog extends BaseBottomSheetDialog {

    private CheckBox cbEnableConnection;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecommendRecy;
    private RequestConnectionAdapter mAdapter;
    private List<RequestConnectionBean> mData = new ArrayList<>();
    private TextView tvEnable;
    private TextView tvRequest1;
    private TextView tvRequest2;
    private HostRtcContract.Presenter mPresenter;
    private boolean mMicLinkEnable;

    public RequestConnectionListDialog(Context context,HostRtcContract.Presenter presenter,boolean enable) {
        super(context);
        mMicLinkEnable = enable;
        if (presenter != null) {
            mPresenter = presenter;
        }
        // initDialog uses mRecommendRecy directly, so the views must already be bound when it
        // runs.
        initDialog();
    }

    @Override
    public void initView() {
        super.initView();
        cbEnableConnection = findViewById(R.id.cb_enable_connection);
        mRefreshLayout = findViewById(R.id.smart_refresh_layout);
        mRecommendRecy = findViewById(R.id.recyclerview);
        tvEnable = findViewById(R.id.tv_enable_link_mic);
        tvRequest1 = findViewById(R.id.tv_link_mic_request1);
        tvRequest2 = findViewById(R.id.tv_link_mic_request2);
    }

    @Override
    protected View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.biz_live_dialog_request_connection_list, null, false);
    }

    @Override
    protected int getPeakHeight() {
        // 300 dp is converted to pixels for this screen's density.
        return   ScreenUtil.dip2px(getContext(),300);
    }

    @Override
    protected void bindClickEvent() {
        if (cbEnableConnection != null) {
            cbEnableConnection.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (mPresenter != null) {
                    mPresenter.onHostEnableConnectionStatueChange(isChecked);
                }
                // Turning connections off also clears the loaded requests and shows the empty
                // placeholder. Turning them on again does not reload anything by itself.
                if (!isChecked) {
                    showEmptyView();
                    tvEnable.setVisibility(View.GONE);
                    tvRequest1.setVisibility(View.GONE);
                    tvRequest2.setVisibility(View.VISIBLE);
                } else {
                    tvEnable.setVisibility(View.VISIBLE);
                    tvRequest1.setVisibility(View.VISIBLE);
                    tvRequest2.setVisibility(View.GONE);
                }
            });
        }

        if (mRefreshLayout != null) {
            // Pull-to-refresh is off; only load-more fetches data, so the list grows by appending
            // pages.
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setNestedScrollingEnabled(true);

            mRefreshLayout.setOnLoadMoreListener( layout -> {
                if (mPresenter != null) {
                    mPresenter.onLoadMoreConnectionRequest();
                }
            });

        }

    }

    private void initDialog() {

        if (cbEnableConnection != null) {
            // Sets the starting toggle state from the enable flag passed to the constructor.
            cbEnableConnection.setChecked(mMicLinkEnable);
        }

        mAdapter = new RequestConnectionAdapter(R.layout.biz_live_layout_request_connection_list_item,mData);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecommendRecy.setLayoutManager(manager);
        mRecommendRecy.setAdapter(mAdapter);
    }

    public void setAdapter(List<RequestConnectionBean> data) {
        if (mRefreshLayout != null) {
            // Loading is finished before the data is checked, so the spinner stops even when the
            // page is empty.
            mRefreshLayout.finishLoadMore();
        }
        if (mAdapter != null ) {
            if (data == null || data.isEmpty()) {
                // An empty page shows the placeholder only if nothing is loaded yet. For example,
                // 10 loaded rows followed by an empty page keep all 10 rows.
                if (mData.isEmpty()) {
                    // 显示emptyView
                    if (getEmptyView() != null) {
                        // getEmptyView returns null without a context, so the placeholder is then
                        // left unchanged.
                        mAdapter.setEmptyView(getEmptyView());
                    }
                }
            } else {
                mData.addAll(data);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    public void showNetworkError() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
        }
        if (mAdapter != null) {
            // 显示异常view
            mAdapter.setEmptyView(getErrorView());
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    public void showEmptyView() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
        }
        if (mAdapter != null) {
            mData.clear();
            mAdapter.setEmptyView(getEmptyView());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A new view is inflated on each call, so each setEmptyView gets its own instance.
     * getErrorView uses the same layout with different text.
     */
    private View getEmptyView() {
        if (getContext() != null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.biz_live_request_connection_list_empty, null);
            TextView tvTips = view.findViewById(R.id.tv_tips);
            tvTips.setText("当前暂无观众申请连麦");
            return view;
        }
        return null;
    }

    private View getErrorView() {
        if (getContext() != null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.biz_live_request_connection_list_empty, null);
            TextView tvTips = view.findViewById(R.id.tv_tips);
            tvTips.setText("当前网络有问题,请稍后重试");
            return view;
        }
        return null;
    }
}
