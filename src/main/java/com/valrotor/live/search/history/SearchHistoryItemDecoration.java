/*
 * Spacing for the search-history flex list. Every item gets the given right and bottom gaps in
 * pixels and none above or to the left, so the gaps fall between chips and between wrapped rows.
 */
package com.valrotor.live.search.history;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SearchHistoryItemDecoration extends RecyclerView.ItemDecoration {

    private int spaceBottom;
    private int spaceRight;


    public SearchHistoryItemDecoration(int right, int bottom) {
        spaceRight = right;
        spaceBottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = 0;
        outRect.left = 0;
        outRect.right = spaceRight;
        outRect.bottom = spaceBottom;
    }
}
