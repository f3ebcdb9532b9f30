/*
 * A dark overlay that lists lottery records in a RecyclerView, fed by a LotteryViewModelV2 scoped
 * to the hosting activity. Making it visible resets the page to 1 and requests it. Scrolling to
 * the end requests the current page unless the view model has reported no more. The records
 * observer advances the page and replaces the list with each emission, and the no-more observer
 * sets the finish flag on both the view and the adapter. Observers are registered only when the
 * context unwraps to a FragmentActivity; otherwise loadData does nothing.
 */
package com.valrotor.biz.treasurebox.widget;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.minoto.biz.base.oom.LifecycleObserver;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.newlottery.bean.LotteryRecordItem;
import com.valrotor.biz.newlottery.config.LotteryViewModelV2;
import com.valrotor.biz.treasurebox.adapter.TreasureBoxRecordAdapter;
import com.valrotor.biz.usercard.EndlessRecyclerOnScrollListener;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 幸运礼盒战绩View
 */
public class TreasureBoxRecordView extends FrameLayout implements View.OnClickListener {

    private NetworkImageView mCloseImageView;
    private RecyclerView mRecyclerView;

    /**
     * The adapter holds this same list instance, so records must be changed in place and followed
     * by a notify call.
     */
    private List<LotteryRecordItem> mRecordList = new ArrayList<>();
    private TreasureBoxRecordAdapter mAdapter;

    private LotteryViewModelV2 mLotteryViewModel;
    private int mPage;
    private boolean mIsFinish;

    /**
     * Static nested observers reach the view only through getParentRef and skip the update when it
     * returns null.
     */
    private Observer lotteryRecordsObserver = new LotteryRecordsObserver(this);
    private Observer recordsNoMoreObserver = new RecordsNoMoreObserver(this);

    public TreasureBoxRecordView(Context context) {
        this(context, null);
    }

    public TreasureBoxRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TreasureBoxRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.biz_live_layout_treasure_box_record_view, this);

        // The root is clickable but onClick ignores its id, so taps on the overlay are consumed
        // rather than passed to views beneath it.
        setOnClickListener(this);

        setBackgroundColor(0xE6000000);

        mCloseImageView = findViewById(R.id.ivClose);
        mCloseImageView.setOnClickListener(this);

        mRecyclerView = findViewById(R.id.recordRecyclerView);
        mRecyclerView.setNestedScrollingEnabled(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new TreasureBoxRecordAdapter(mRecordList);
        mRecyclerView.setAdapter(mAdapter);

        // 滚动监听
        EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Once the no-more flag is set, scrolling issues no further requests.
                if (mIsFinish) {
                    return;
                }

                loadData();
            }
        };

        mRecyclerView.addOnScrollListener(scrollListener);

        Activity activity = getActivity();

        if (activity instanceof FragmentActivity) {
            FragmentActivity act = (FragmentActivity) activity;

            // The view model and its observers are bound to the activity, not to this view. They
            // stay registered until the activity's lifecycle ends and are shared with anything
            // else using the same activity.
            mLotteryViewModel = ViewModelProviders.of(act).get(LotteryViewModelV2.class);

            mLotteryViewModel.getLotteryRecords().observe(act, lotteryRecordsObserver);
            mLotteryViewModel.getRecordsNoMore().observe(act, recordsNoMoreObserver);
        }
    }

    @Override
    public void onClick(View v) {
        // Hiding goes through the overridden setVisibility, which only reloads for VISIBLE.
        if (v.getId() == R.id.ivClose) {
            setVisibility(View.GONE);
        }
    }

    private void loadData() {
        if (mLotteryViewModel != null) {
            mLotteryViewModel.lotteryRecord(mPage);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Each show restarts at page 1. For example, showing requests page 1, the first emission
        // moves mPage to 2, and the next end-of-list scroll requests page 2.
        if (visibility == View.VISIBLE) {
            // 重置数据
            mPage = 1;

            loadData();
        }
    }

    private static class LotteryRecordsObserver extends LifecycleObserver<TreasureBoxRecordView, List<LotteryRecordItem>> {

        public LotteryRecordsObserver(TreasureBoxRecordView parent) {
            super(parent);
        }

        @Override
        public void onChanged(List<LotteryRecordItem> lotteryRecordItems) {
            TreasureBoxRecordView parent = getParentRef();
            if (parent == null) {
                return;
            }

            // The page advances on every emission, including empty ones. The list is cleared
            // first, so the adapter shows only the latest emission's items rather than
            // accumulating them.
            parent.mPage++;
            parent.mRecordList.clear();

            if (DataUtils.isEmpty(lotteryRecordItems)) {
                parent.mAdapter.notifyDataSetChanged();
                return;
            }

            parent.mRecordList.addAll(lotteryRecordItems);

            parent.mAdapter.notifyDataSetChanged();
        }
    }

    private static class RecordsNoMoreObserver extends LifecycleObserver<TreasureBoxRecordView, Boolean> {

        public RecordsNoMoreObserver(TreasureBoxRecordView parent) {
            super(parent);
        }

        @Override
        public void onChanged(Boolean noMore) {
            TreasureBoxRecordView parent = getParentRef();
            if (parent == null) {
                return;
            }

            // A null value is treated as no more data, which stops further scroll loading.
            parent.mIsFinish = noMore == null || noMore;
            parent.mAdapter.setFinish(parent.mIsFinish);
        }
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it finds an Activity. It returns
     * null when the chain ends without one.
     */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }

            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
