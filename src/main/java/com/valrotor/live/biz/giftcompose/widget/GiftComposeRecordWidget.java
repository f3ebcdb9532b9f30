/*
 * Shows a paged list of compose-history records in a vertical layout, fed by a
 * GiftComposeViewModel shared at the activity scope. Making the widget visible resets the page to
 * 1 and requests it. The history LiveData then delivers a list that replaces the adapter contents
 * and advances mPage, so the next scroll-to-end request asks for the following page. A second
 * LiveData reports whether more records exist, and once it says none, scroll-driven loading stops.
 * If the context does not unwrap to a FragmentActivity, no view model is attached and every load
 * request is skipped.
 */
package com.valrotor.live.biz.giftcompose.widget;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.oom.LifecycleObserver;
import com.minoto.biz.base.utils.DataUtils;
import com.valrotor.live.biz.giftcompose.adapter.ComposeRecordAdapter;
import com.valrotor.live.biz.giftcompose.bean.ComposeHistory;
import com.valrotor.live.biz.giftcompose.databinding.LayoutGiftComposeRecordWidgetBinding;
import com.valrotor.live.biz.giftcompose.http.GiftComposeViewModel;

import java.util.ArrayList;
import java.util.List;

public class GiftComposeRecordWidget extends LinearLayout {
    LayoutGiftComposeRecordWidgetBinding mBinding;
    private GiftComposeViewModel mComposeViewModel;
    private ComposeRecordAdapter mAdapter;
    /**
     * The adapter receives this instance once; it is only cleared and refilled in place, so the
     * adapter always sees the current records.
     */
    private List<ComposeHistory> mRecordList = new ArrayList<>();
    private Observer historyListObserver = new HistoryListObserver(this);
    private Observer recordsNoMoreObserver = new RecordsNoMoreObserver(this);


    /**
     * Next page to request. It starts at 0, is set to 1 by each setVisibility(VISIBLE) and rises
     * by one per history delivery: show → request 1 → delivery → 2 → load-more requests 2.
     */
    private int mPage;
    /**
     * Blocks onLoadMore but not the reload done by setVisibility.
     */
    private boolean mIsFinish;

    public GiftComposeRecordWidget(Context context) {
        this(context, null);
    }

    public GiftComposeRecordWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftComposeRecordWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mBinding = LayoutGiftComposeRecordWidgetBinding.inflate(LayoutInflater.from(context), this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Every item gets 16dp top, left and right insets. Only the last adapter position
                // also gets 16dp below, so items are separated by the top inset alone.
                if (parent.getChildLayoutPosition(view) == mAdapter.getItemCount() - 1) {
                    outRect.bottom = ScreenUtil.dp2px(16);
                } else {
                    outRect.bottom = 0;
                }

                outRect.top = ScreenUtil.dp2px(16);
                outRect.left = ScreenUtil.dp2px(16);
                outRect.right = ScreenUtil.dp2px(16);
            };

        });

        mAdapter = new ComposeRecordAdapter(mRecordList);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setNestedScrollingEnabled(true);
        mBinding.recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (mIsFinish) {
                    return;
                }
                loadData();
            }
        });

        // The view model comes from the enclosing activity and is observed with that activity as
        // owner. Both subscriptions therefore follow the activity's lifecycle, not this view's
        // attach state.
        if (getActivity() instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) getActivity();
            mComposeViewModel = ViewModelProviders.of(activity).get(GiftComposeViewModel.class);
            mComposeViewModel.getHistoryList().observe(activity, historyListObserver);
            mComposeViewModel.getRecordsNoMore().observe(activity, recordsNoMoreObserver);
        }
    }

    private void loadData() {
        if (mComposeViewModel != null) {
            mComposeViewModel.composeRecordList(mPage);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Only a VISIBLE call restarts from page 1; hiding the widget leaves mPage and the list
        // unchanged.
        if (visibility == VISIBLE) {
            mPage = 1;
            loadData();
        }
    }

    /**
     * Follows base contexts down the ContextWrapper chain until it meets an Activity. Returns null
     * when the chain ends without one.
     */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    private static class HistoryListObserver extends LifecycleObserver<GiftComposeRecordWidget,List<ComposeHistory>> {
        public HistoryListObserver(GiftComposeRecordWidget parentRef) {
            super(parentRef);
        }

        @Override
        public void onChanged(List<ComposeHistory> composeHistories) {
            GiftComposeRecordWidget parent = getParentRef();
            if (parent == null)
                return;

            // mPage advances even on an empty or null delivery. The list is replaced rather than
            // appended, so the adapter shows only the latest delivered page.
            parent.mPage++;
            parent.mRecordList.clear();
            if (DataUtils.isEmpty(composeHistories)) {
                parent.mAdapter.notifyDataSetChanged();
                return;
            }
            parent.mRecordList.addAll(composeHistories);
            parent.mAdapter.notifyDataSetChanged();
        }
    }

    private static class RecordsNoMoreObserver extends LifecycleObserver<GiftComposeRecordWidget,Boolean> {
        public RecordsNoMoreObserver(GiftComposeRecordWidget parentRef) {
            super(parentRef);
        }

        @Override
        public void onChanged(Boolean isFinish) {
            GiftComposeRecordWidget parent = getParentRef();
            if (parent == null)
                return;

            // A null flag counts as "no more", which stops further onLoadMore requests.
            parent.mIsFinish = isFinish != null ? isFinish.booleanValue() : true;
            parent.mAdapter.setFinish(parent.mIsFinish);
            parent.mAdapter.notifyDataSetChanged();

        }
    }
}
