/*
 * Shows two daily rank strips, star and richer, as horizontal avatar rows inside a ViewFlipper
 * that alternates between them. On attach, it creates a SearchRankPresenter and subscribes; the
 * presenter fetches both lists and hands them back through updateRankList. On detach, the
 * presenter is unsubscribed and dropped. Tapping an avatar or the flipper opens the full rank page
 * in the in-app browser for whichever strip is showing.
 */
package com.valrotor.live.search.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.minoto.biz.base.bean.SearchRankZipBean;
import com.minoto.biz.base.bean.user.PersonBean;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.live.app.R;

import java.util.ArrayList;
import java.util.List;

public class SearchRankLayout extends FrameLayout implements SearchRankContract.View, View.OnClickListener {
    private ViewFlipper mRankFlipper;
    private RecyclerView mRecStarRank;
    private RecyclerView mRecRichRank;
    private SearchRankContract.Presenter mPresenter;
    private SearchRankAdapter mStarAdapter;
    private SearchRankAdapter mRichAdapter;
    private List<PersonBean> mRichList = new ArrayList<>();
    private List<PersonBean> mStarList = new ArrayList<>();

    public SearchRankLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public SearchRankLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchRankLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh presenter is created on each attach, so each re-attach requests the ranks again.
        mPresenter = new SearchRankPresenter(this);
        mPresenter.subscribe();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPresenter != null) {
            mPresenter.unsubscribe();
            mPresenter = null;
        }
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.biz_live_search_rank_layout, this);
        mRankFlipper = rootView.findViewById(R.id.rank_viewFlipper);
        // Child 0 of the flipper is the star panel and child 1 is the richer panel;
        // handleItemClicked relies on this order to choose the page.
        View starRankView = mRankFlipper.getChildAt(0);
        // Both panels share one layout containing top_text and rec_rank, so the ids are looked up
        // inside each child rather than on the root.
        TextView textView = starRankView.findViewById(com.valrotor.stream.R.id.top_text);
        textView.setText(getContext().getString(R.string.rank_title_star_day_rank));
        mRecStarRank = starRankView.findViewById(R.id.rec_rank);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecStarRank.setLayoutManager(linearLayoutManager);
        mRecStarRank.addItemDecoration(new SearchRankItemDecoration(ScreenUtils.dip2px(8)));
        // mStarList is refilled in place by updateRankList, because it is the list given to this
        // adapter.
        mStarAdapter = new SearchRankAdapter(R.layout.biz_live_app_search_star_rank_item, mStarList);
        mRecStarRank.setAdapter(mStarAdapter);

        View richRankView = mRankFlipper.getChildAt(1);
        textView = richRankView.findViewById(com.valrotor.stream.R.id.top_text);
        textView.setText(getContext().getString(R.string.rank_title_richer_day_rank));
        mRecRichRank = richRankView.findViewById(R.id.rec_rank);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecRichRank.setLayoutManager(linearLayoutManager);
        mRecRichRank.addItemDecoration(new SearchRankItemDecoration(ScreenUtils.dip2px(8)));
        mRichAdapter = new SearchRankAdapter(R.layout.biz_live_app_search_rich_rank_item, mRichList);
        mRecRichRank.setAdapter(mRichAdapter);

        // Item clicks and flipper clicks all lead to handleItemClicked; the tapped position is not
        // used.
        mRankFlipper.setOnClickListener(this);
        mStarAdapter.setOnItemClickListener((adapter, view, position) -> {
            handleItemClicked();
        });
        mRichAdapter.setOnItemClickListener((adapter, view, position) -> {
            handleItemClicked();
        });
    }

    @Override
    public void updateRankList(SearchRankZipBean rankList) {
        // Precondition: the context must be an Activity, or this cast throws. Results that arrive
        // after the activity is gone are dropped.
        if (!ActivityUtils.checkActivityExist((Activity) getContext())) {
            return;
        }
        // The view hides only when both beans are null, meaning neither request delivered a
        // result.
        if (rankList.richRankBean == null && rankList.starRankBean == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        // Each list is cleared even when its bean is null, so a failed request empties that strip
        // instead of leaving older data in it.
        mStarList.clear();
        // 其中一个榜单请求失败时对应数据为空
        if (rankList.starRankBean != null) {
            mStarList.addAll(rankList.starRankBean.rankingList);
        }
        if (mStarAdapter != null) {
            mStarAdapter.notifyDataSetChanged();
        }
        mRichList.clear();
        if (rankList.richRankBean != null) {
            mRichList.addAll(rankList.richRankBean.rankingList);
        }
        if (mRichAdapter != null) {
            mRichAdapter.notifyDataSetChanged();
        }

        // Scroll-up animations and a 5000 ms interval are set, and flipping is started again, on
        // every update.
        mRankFlipper.setInAnimation(getContext(), R.anim.scroll_up_in);
        mRankFlipper.setOutAnimation(getContext(), R.anim.scroll_up_out);
        mRankFlipper.setFlipInterval(5 * 1000);
        mRankFlipper.startFlipping();
    }

    @Override
    public void onClick(View v) {
        handleItemClicked();
    }

    /**
     * Example: with the star panel showing (child 0), the URL is WebUtils.getDomain() plus
     * ranks/index.html?full_screen=1. With the richer panel showing, it ends in
     * ?type=richer&full_screen=1 instead.
     */
    private void handleItemClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("webview_url",
                WebUtils.getDomain() + "ranks/index.html"
                        + (mRankFlipper.getDisplayedChild() == 0
                        ? "?full_screen=1" : "?type=richer&full_screen=1"));
        // The URL travels in the bundle under the key webview_url.
        UqBrowserActivity.startActivity(getContext(), bundle);
    }
}
