/*
 * Spacing for horizontal rank avatar lists: each item gets only a right gap of the given pixel
 * width, separating neighbours with no vertical padding.
 */
package com.valrotor.live.search.rank;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SearchRankItemDecoration extends RecyclerView.ItemDecoration {
    private int spaceRight;

    public SearchRankItemDecoration(int right) {
        spaceRight = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = 0;
        outRect.left = 0;
        outRect.right = spaceRight;
        outRect.bottom = 0;
    }
}
