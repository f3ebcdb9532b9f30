/*
 * Shows the signed-in user's watch history as a paged list with date headers, follow buttons and
 * live badges. All loading goes through request: page 1 replaces the list or shows the empty view,
 * later pages are appended through the adapter's load-more hook, and the loading flag drops
 * overlapping calls. mCurrentPage holds the next page to fetch. While the activity is alive,
 * follow changes arrive as EventBus events and update every row of that anchor.
 */
package com.valrotor.biz.business.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.FollowEventObject;
import com.minoto.biz.base.bean.WatchHistoryBean;
import com.minoto.biz.base.bean.WatchHistoryBean.ListBean;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.base.widget.EmptyView;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.ui.widget.Title;
import com.valrotor.live.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchHistoryActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView bizLiveHistoryList;
    private EmptyView emptyView;
    private WatchHistoryAdapter watchHistoryAdapter;
    /**
     * True while a request is in flight; cleared in both onNext and onError.
     */
    private boolean loading = false;
    /**
     * Next page to request; set to 1 on refresh and incremented only after a page with rows
     * arrives.
     */
    private int mCurrentPage = 1;
    private Title title;

    public static void start(Context context) {
        Intent intent = new Intent(context, WatchHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android needs the theme set before any views are created, so it precedes super.onCreate.
        setTheme(R.style.BizLiveAppThemeNoTranslucent);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.biz_live_watch_history_activity;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        title = findViewById(R.id.title);
        bizLiveHistoryList = findViewById(R.id.bizLiveHistoryList);
        emptyView = findViewById(R.id.emptyView);
        watchHistoryAdapter = new WatchHistoryAdapter();
        bizLiveHistoryList.setLayoutManager(new LinearLayoutManager(this));
        bizLiveHistoryList.setAdapter(watchHistoryAdapter);

        watchHistoryAdapter.setEnableLoadMore(true);
        watchHistoryAdapter.setOnLoadMoreListener(this, bizLiveHistoryList);
        title.setTitleCenterTv("观看历史");
        // Network responses are delivered on the main thread after this method returns, so the
        // click listeners below are attached before any rows show.
        refresh();
        watchHistoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Index or cast failures from a stale position are swallowed here.
            try {
                ListBean data = ((WatchHistoryAdapter) adapter).getData().get(position);
                if (view.getId() == R.id.bizLiveHistoryItemAttention) {
                    HistoryUtils.onAttentionClick(adapter.getData(), getContext(), data, adapter, position);
                } else if (view.getId() == R.id.bizLiveHistoryItemAvatar) {
                    HistoryUtils.onAvatarClick(getContext(), data);
                }
            } catch (Exception e) {
            }
        });
        watchHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            ListBean data = ((WatchHistoryAdapter) adapter).getData().get(position);
            HistoryUtils.onItemClick(getContext(), data);
        });
        // Paired with the unregister in onDestroy.
        setEventBus(true);
    }

    public void setEventBus(boolean isOpen) {
        if (isOpen) {
            EventBusUtils.register(this);
        }
        if (!isOpen) {
            EventBusUtils.unRegister(this);
        }
    }

    @Override
    protected void onViewDestroyed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setEventBus(false);
    }

    private void refresh() {
        request(1);
        // Set after the call: the response is posted to the main thread later, so refreshSuccess
        // increments from 1 and the next load-more asks for page 2.
        mCurrentPage = 1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void attentionStatusChanged(FollowEventObject event) {
        if (watchHistoryAdapter == null) {
            return;
        }
        if (event == null) {
            return;
        }

        // The event's user id is cast to int to compare against each row's anchor id.
        HistoryUtils.notifySameAnchor(watchHistoryAdapter.getData(), (int) event.getUserId(), watchHistoryAdapter, event.isFollowed());
    }

    private void loadMoreSuccess(WatchHistoryBean watchHistoryBean) {
        if (watchHistoryAdapter == null) {
            return;
        }

        // An empty or missing page marks load-more as failed, not ended, so the counter stays and
        // the same page is requested on the next load-more.
        if (watchHistoryBean == null || EmptyCheckUtils.isListEmpty(watchHistoryBean.getList())) {
            watchHistoryAdapter.loadMoreFail();
            return;
        }
        watchHistoryAdapter.loadMoreComplete();
        List<ListBean> homePageListBeans = watchHistoryBean.getList();


        watchHistoryAdapter.addData(homePageListBeans);
        mCurrentPage++;
        // Once the server's page number reaches its total page count, the footer switches to its
        // end state and load-more stops.
        if (watchHistoryBean.getPage() >= watchHistoryBean.getTotalPage()) {
            watchHistoryAdapter.loadMoreEnd(false);
        }
    }

    private void refreshSuccess(WatchHistoryBean watchHistoryBean) {
        if (watchHistoryAdapter == null) {
            return;
        }

        // An empty first page shows the empty view and leaves existing rows and the page counter
        // untouched.
        if (watchHistoryBean == null || EmptyCheckUtils.isListEmpty(watchHistoryBean.getList())) {
            //显示空白页
            showEmpty(true);
            return;
        }

        showEmpty(false);
        mCurrentPage++;
        List<ListBean> homePageListBeans = watchHistoryBean.getList();

        // setNewData replaces any rows from an earlier load.
        watchHistoryAdapter.setNewData(homePageListBeans);
        if (watchHistoryBean.getPage() >= watchHistoryBean.getTotalPage()) {
            watchHistoryAdapter.loadMoreEnd(false);
        }

    }

    private void request(int page) {
        // A call made while another is in flight is dropped, with a toast in debug builds only,
        // which also keeps load-more from racing a refresh.
        if (loading) {
            if (LiveConfig.DEBUG) {
                ToastUtils.showCenterToast("请求中...");
            }
            return;
        }
        boolean isRefresh = page <= 1;
        loading = true;
        HistoryApi.requestHistory(page).subscribe(new HttpSubscriber<WatchHistoryBean>() {
            @Override
            public void onNext(WatchHistoryBean watchHistoryBean) {
                loading = false;
                if (isRefresh) {
                    refreshSuccess(watchHistoryBean);
                } else {
                    loadMoreSuccess(watchHistoryBean);
                }
            }

            @Override
            public void onError(Throwable t) {
                loading = false;
                // A failed refresh shows the empty view; a failed load-more marks the footer
                // failed so the same page can be requested again.
                if (!isRefresh) {
                    watchHistoryAdapter.loadMoreFail();
                } else {
                    showEmpty(true);
                }
            }
        });
    }

    public void showEmpty(boolean show) {
        if (emptyView != null) {
            // Message and icon are set on every call, including hiding; then visibility follows
            // the flag.
            emptyView.showEmpty("还没有观看过主播\n"
                    + "去寻找自己喜欢的主播吧", R.drawable.biz_live_icon_empty);
            emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        request(mCurrentPage);
    }
}
