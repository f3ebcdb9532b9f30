/*
 * Lists the user's received whisper messages, 20 per page. Pull-to-refresh loads page 1 and
 * replaces the rows, and load-more asks for mPage + 1 and appends. Both fill mWhisperList, the
 * same list the adapter reads, so it is changed in place. Each response first checks that the
 * activity still exists before touching views. An empty result shows the placeholder only when no
 * rows are loaded.
 */
package com.valrotor.biz.whisper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.whisper.WhisperItemBean;
import com.minoto.biz.base.bean.whisper.WhisperListBean;
import com.minoto.biz.base.subscriber.HttpObservableSubscriber;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.minoto.lib.ui.widget.Title;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.live.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class WhisperListActivity extends BaseActivity {

    private Title title;
    private RelativeLayout mNoDataLayout;
    private RecyclerView mRecyclerview;
    private SmartRefreshLayout mSmartRefreshLayout;

    /**
     * The last page loaded; set to 1 on create and after each successful refresh.
     */
    private int mPage;
    /**
     * This same instance is handed to the adapter, so its contents are changed and the field is
     * never reassigned.
     */
    private List<WhisperItemBean> mWhisperList = new ArrayList<>();
    private WhisperListAdapter mWhisperListAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, WhisperListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so it applies when the layout is built.
        if (LiveConfig.get().isInSdk()) {
            setTheme(R.style.BizLiveAppThemeNoTranslucent);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.biz_live_act_whisper_list;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // initView has to run first because the adapter and listener lines below use the views it
        // looks up.
        initView();
        mPage = 1;
        mWhisperListAdapter = new WhisperListAdapter(R.layout.biz_live_item_whisper_list, mWhisperList);
        mRecyclerview.setAdapter(mWhisperListAdapter);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreWhisperData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshWhisperData();
            }
        });
        // Starts the refresh animation, which calls onRefresh and loads the first page.
        mSmartRefreshLayout.autoRefresh();
    }

    public void loadMoreWhisperData() {
        RequestParams.RequestMapInfo mapInfo = new RequestParams.RequestMapInfo();
        // mPage 为最后已加载的页，加载下一页
        mapInfo.put("page", mPage + 1);
        mapInfo.put("pageSize", 20);
        RequestBody requestParams = RequestParams.getCanSendRequestParams(mapInfo);
        // subscribeOn applies to the source wherever it is placed, so the request runs on io and
        // the callbacks run on the main thread.
        ApiManager.getInstance().getService(ApiService.class).getWhisperList(requestParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new HttpObservableSubscriber<WhisperListBean>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The activity may have finished while the request ran; if so, no view is touched.
                if (!ActivityUtils.checkActivityExist(getActivity())) {
                    return;
                }
                // On error mPage stays as it was, so the next load-more asks for the same page
                // again.
                mSmartRefreshLayout.finishLoadMore();
                if (showNoDataLayout()) {

                }
            }

            @Override
            public void onNext(WhisperListBean whisperResponse) {
                if (!ActivityUtils.checkActivityExist(getActivity())) {
                    return;
                }
                mSmartRefreshLayout.finishLoadMore();
                // Moves on even when the page is empty: with mPage 3 and page 4 empty, mPage
                // becomes 4 and the next load-more asks for page 5.
                mPage++;
                if (whisperResponse == null || whisperResponse.getList() == null || whisperResponse.getList().size() == 0) {
                    //没有更多数据了
                    if (showNoDataLayout()) {
                        //如果UI层出现空白等情况，在此做实现
                    }
                } else {
                    showHasDataLayout();
                    // Rows are added after the old end: with 20 rows and 20 new ones, positions 20
                    // to 39 are reported as inserted.
                    int start = mWhisperList.size();
                    mWhisperList.addAll(whisperResponse.getList());
                    //如果Adapter.notifyDataSetChanged(),会导致刷新
                    mWhisperListAdapter.notifyItemRangeInserted(start, whisperResponse.getList().size());
                }
            }
        });
    }

    public void refreshWhisperData() {
        RequestParams.RequestMapInfo mapInfo = new RequestParams.RequestMapInfo();
        mapInfo.put("page", 1);
        mapInfo.put("pageSize", 20);
        RequestBody requestParams = RequestParams.getCanSendRequestParams(mapInfo);
        ApiManager.getInstance().getService(ApiService.class).getWhisperList(requestParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new HttpObservableSubscriber<WhisperListBean>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (!ActivityUtils.checkActivityExist(getActivity())) {
                    return;
                }
                mSmartRefreshLayout.finishRefresh();
                if (showNoDataLayout()) {

                }
            }

            @Override
            public void onNext(WhisperListBean whisperResponse) {
                if (!ActivityUtils.checkActivityExist(getActivity())) {
                    return;
                }
                mSmartRefreshLayout.finishRefresh();
                mPage = 1;
                // An empty first page leaves existing rows in place, since showNoDataLayout
                // changes nothing while the list has rows.
                if (whisperResponse == null || whisperResponse.getList() == null || whisperResponse.getList().size() == 0) {
                    //没有数据
                    if (showNoDataLayout()) {
                        //如果UI层出现空白等情况，在此做实现
                    }
                } else {
                    // The contents are replaced in place and the adapter redraws every row.
                    mWhisperList.clear();
                    mWhisperList.addAll(whisperResponse.getList());
                    mWhisperListAdapter.notifyDataSetChanged();
                    showHasDataLayout();
                }
            }
        });
    }

    private void showHasDataLayout() {
        mNoDataLayout.setVisibility(View.GONE);
        mSmartRefreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true and changes nothing while the list has rows. Only an empty list shows the
     * placeholder. The refresh layout stays visible, so pull gestures still work.
     */
    private boolean showNoDataLayout() {
        if (mWhisperList != null && mWhisperList.size() > 0) {
            //加载更多失败不显示空白页面
            return true;
        }
        mNoDataLayout.setVisibility(View.VISIBLE);
        mSmartRefreshLayout.setVisibility(View.VISIBLE);
        return false;
    }

    private void initView() {
        mNoDataLayout = (RelativeLayout) findViewById(R.id.no_whisper_data_layout);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        title = (Title) findViewById(R.id.title);
        // Sets the centered screen title.
        title.setTitleCenterTv("我的悄悄话");
    }

    @Override
    protected void onViewDestroyed() {

    }
}
