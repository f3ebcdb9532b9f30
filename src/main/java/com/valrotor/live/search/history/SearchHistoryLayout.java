/*
 * Shows recent search keywords as wrapping chips and hides itself when there is no history. The
 * list starts collapsed to a few entries plus an expand row. While attached, it registers as the
 * search manager's only history observer, so every add or clear rebuilds the chip list from the
 * manager's list. Clicks go to an optional SearchHistoryClickListener: a keyword click passes its
 * position and text, the expand row switches to showing all entries, and the clear button reports
 * the click and then hides the view.
 */
package com.valrotor.live.search.history;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.minoto.biz.base.bean.pk.SearchHistoryItem;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.valrotor.live.app.R;
import com.valrotor.live.search.manager.SearchManager;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryLayout extends LinearLayout implements SearchManager.HistoryDataChanged {
    /**
     * Number of keywords shown while collapsed; if there are more, an expand row is appended.
     */
    private static final int MAX_VISIBLE_CNT = 5;

    private RecyclerView mRecHistory;
    private ImageView mIvClearHistory;
    private SearchHistoryAdapter mHistoryAdapter;
    private SearchHistoryClickListener mListener;

    private List<SearchHistoryItem> mHistoryList = new ArrayList<>();
    /**
     * Once set by tapping the expand row, this stays true for the life of this view, so later
     * history changes still show the full list.
     */
    private boolean mExpandHistory = false;

    public SearchHistoryLayout(Context context) {
        super(context);
        initView();
    }

    public SearchHistoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchHistoryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setHistoryClickListener(SearchHistoryClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering replaces any observer set before. The list is rebuilt here because changes
        // made while the view was detached were not delivered to it.
        SearchManager.getInstance().addHistoryDataObserver(this);
        initSearchHistoryData();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears whichever observer is registered, not only this one.
        SearchManager.getInstance().removeHistoryDataObserver();
    }

    private void initSearchHistoryData() {
        List<String> allHistoryList = SearchManager.getInstance().getSearchHistory();
        if (EmptyCheckUtils.isListEmpty(allHistoryList)) {
            hideLayout();
        } else {
            showLayout();
            // mHistoryList is refilled in place rather than replaced, because it is the list
            // handed to the adapter in initView.
            mHistoryList.clear();
            if (mExpandHistory) {
                for (int i = 0; i < allHistoryList.size(); i++) {
                    mHistoryList.add(new SearchHistoryItem(allHistoryList.get(i), 1));
                }
            } else {
                // Collapsed example: with 7 stored keywords, items 0 to 4 become chips. Since 7 >
                // 5, a type 2 expand row is added, giving 6 items. With exactly 5 keywords, no
                // expand row appears.
                for (int i = 0; i < allHistoryList.size() && i < MAX_VISIBLE_CNT; i++) {
                    mHistoryList.add(new SearchHistoryItem(allHistoryList.get(i), 1));
                }
                if (allHistoryList.size() > MAX_VISIBLE_CNT) {
                    mHistoryList.add(new SearchHistoryItem("", 2));
                }
            }
        }
        if (mHistoryAdapter != null) {
            mHistoryAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.biz_live_search_history_layout, this);
        mIvClearHistory = view.findViewById(R.id.ivClearHistory);
        // The listener is told first; then the view hides itself directly, without waiting for a
        // history-change notification.
        mIvClearHistory.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClearHistoryBtnClicked();
            }
            setVisibility(GONE);
        });
        mRecHistory = view.findViewById(R.id.rec_search_history);
        // Gaps of 16 dp to the right of each chip and 8 dp below each row.
        mRecHistory.addItemDecoration(new SearchHistoryItemDecoration(ScreenUtils.dip2px(16), ScreenUtils.dip2px(8)));
        // A flex row with wrapping lays chips out left to right and onto new lines. Vertical
        // scrolling is turned off, so this list does not scroll on its own.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext(),
                FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecHistory.setLayoutManager(flexboxLayoutManager);
        mHistoryAdapter = new SearchHistoryAdapter(mHistoryList);
        mRecHistory.setAdapter(mHistoryAdapter);
        mHistoryAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Positions are checked against mHistoryList, because clicks index into the same list
            // the adapter displays.
            if (position < 0 || position >= mHistoryList.size()) {
                return;
            }
            SearchHistoryItem item = mHistoryList.get(position);
            if (item == null) {
                return;
            }
            // Type 2 is the expand row. After the listener is notified, the flag flips and the
            // list is rebuilt with every stored keyword, which also drops the expand row.
            if (item.getItemType() == 2) {
                //展开历史记录
                if (mListener != null) {
                    mListener.onExpandHistoryBtnClicked();
                }
                mExpandHistory = true;
                initSearchHistoryData();
            } else {
                //点击具体历史记录
                if (mListener != null) {
                    // The position is the chip's index in the displayed list, which equals its
                    // index in the stored history because chips are added in history order.
                    mListener.onSearchHistoryItemClicked(position, item.content);
                }
            }
        });
    }

    private void hideLayout() {
        setVisibility(GONE);
    }

    private void showLayout() {
        setVisibility(VISIBLE);
    }

    /**
     * Called by SearchManager after each add to or clear of the history.
     */
    @Override
    public void onHistoryDataChanged() {
        initSearchHistoryData();
    }

    public interface SearchHistoryClickListener {
        void onClearHistoryBtnClicked();

        void onExpandHistoryBtnClicked();

        void onSearchHistoryItemClicked(int searchKeyPosition, String keyword);
    }
}
