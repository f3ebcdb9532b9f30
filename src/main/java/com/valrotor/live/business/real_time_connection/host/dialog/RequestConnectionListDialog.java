/*
 * Bottom-sheet dialog listing viewers' connection requests, with a checkbox that turns accepting
 * requests on or off and a load-more footer for paging. The caller feeds pages through setAdapter,
 * which appends to the list shared with the adapter, or reports failure through showNetworkError;
 * user actions go back to the presenter as switch changes and load-more requests. The adapter and
 * layout manager are set up in the constructor, so the bound views must already be in place once
 * the base constructor returns.
 */
package com.valrotor.live.business.real_time_connection.host.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrotor.common_define.beans.RequestConnectionBean;
import com.valrotor.common_ui.dialog.BaseBottomSheetDialog;
import com.valrotor.common_ui.utils.ScreenUtils;
import com.valrotor.live.R;
import com.valrotor.live.business.real_time_connection.host.HostRtcContract;

import java.util.ArrayList;
import java.util.List;

public class RequestConnectionListDialog extends BaseBottomSheetDialog {

    @BindView(R.id.cb_enable_connection)
    CheckBox cbEnableConnection;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecommendRecy;
    @BindView(R.id.tv_link_mic_request1)
    TextView tvRequest1;
    @BindView(R.id.tv_link_mic_request2)
    TextView tvRequest2;
    @BindView(R.id.tv_enable_link_mic)
    TextView tvEnable;

    private HostRtcContract.Presenter mPresenter;
    private RequestConnectionAdapter mAdapter;
    private List<RequestConnectionBean> mData = new ArrayList<>();

    /**
     * Initial state of the enable checkbox, as passed by the caller.
     */
    private boolean mMicLinkEnable;

    public RequestConnectionListDialog(@NonNull Context context,HostRtcContract.Presenter presenter,boolean enable) {
        super(context);
        mMicLinkEnable = enable;
        if(presenter!=null){
            mPresenter = presenter;
        }
        initDialog();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_dialog_request_connection_list;
    }

    @Override
    protected int getPeakHeight() {
        return ScreenUtils.dip2px(getContext(),300f);
    }

    @Override
    protected void bindClickEvent(){

        if(cbEnableConnection!=null){
            // Unchecking also clears the list, shows the empty view and swaps which of the two
            // request texts is visible; checking shows the enable and first request texts again
            // but leaves the list empty until the next page arrives.
            cbEnableConnection.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if(mPresenter!=null){
                    mPresenter.onHostEnableConnectionStatueChange(isChecked);
                }

                if(!isChecked){
                    showEmptyView();
                    tvEnable.setVisibility(View.GONE);
                    tvRequest1.setVisibility(View.GONE);
                    tvRequest2.setVisibility(View.VISIBLE);
                }else{
                    tvEnable.setVisibility(View.VISIBLE);
                    tvRequest1.setVisibility(View.VISIBLE);
                    tvRequest2.setVisibility(View.GONE);
                }

            });
        }

        if (mRefreshLayout != null) {
            // Pull-to-refresh is off; only loading more at the bottom is used, and each such load
            // asks the presenter for the next page.
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setNestedScrollingEnabled(true);
            mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
                if(mPresenter !=null){
                    mPresenter.onLoadMoreConnectionRequest();
                }
            });
        }


    }

    private void initDialog() {
        if(cbEnableConnection!=null){
            cbEnableConnection.setChecked(mMicLinkEnable);
        }
        // mData is the same list the adapter renders, so later changes to it followed by
        // notifyDataSetChanged update the rows.
        mAdapter = new RequestConnectionAdapter(R.layout.biz_live_layout_request_connection_list_item,mData);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecommendRecy.setLayoutManager(linearLayoutManager);
        mRecommendRecy.setAdapter(mAdapter);
    }

    public void setAdapter(List<RequestConnectionBean> list) {
        if(mRefreshLayout!=null){
            // Ends the load-more indicator whatever the outcome, so the footer stops spinning.
            mRefreshLayout.finishLoadMore();
        }
        if(mAdapter!=null){
            // A non-empty page is appended, e.g. 10 rows already shown plus a page of 5 gives 15;
            // an empty or null page shows the empty view only if nothing is listed yet.
            if(null!=list && !list.isEmpty()){
                mData.addAll(list);
            }else{
                if(mData.isEmpty() && getEmptyView()!=null){
                    mAdapter.setEmptyView(getEmptyView());
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    public void showNetworkError(){
        if(mRefreshLayout!=null){
            mRefreshLayout.finishLoadMore();
        }
        if(mAdapter!=null){
            // Unlike setAdapter, a failure drops all loaded rows so only the error view shows.
            mAdapter.setEmptyView(getErrorView());
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    public void showEmptyView(){
        if(mRefreshLayout!=null){
            mRefreshLayout.finishLoadMore();
        }
        if(mAdapter!=null){
            mData.clear();
            mAdapter.setEmptyView(getEmptyView());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call inflates a fresh view with a fixed hint text, and returns null when there is no
     * context.
     */
    private View getEmptyView(){
        if(getContext()!=null){
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.request_connection_list_empty,null);
            TextView tv = rootView.findViewById(R.id.tv_tips);
            tv.setText("当前暂无观众申请连麦");
            return rootView;
        }

        return null;
    }

    private View getErrorView(){
        if(getContext()!=null){
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.request_connection_list_empty,null);
            TextView tv = rootView.findViewById(R.id.tv_tips);
            tv.setText("当前网络有问题,请稍后重试");
            return rootView;
        }
        return null;
    }

}
