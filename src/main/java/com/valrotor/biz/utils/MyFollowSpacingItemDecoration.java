/*
 * Adds item gaps for a grid: every item gets a full spacing below and no top gap, and the
 * horizontal gap is split between neighbouring columns.
 */
package com.valrotor.biz.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.minoto.lib.base.logger.QuLogUtils;

/**
 * @Description: 网格布局
 */
public class MyFollowSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;

    public MyFollowSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        QuLogUtils.d("getChildAdapterPosition:" + position + ", type:"
                + parent.getChildViewHolder(view).getItemViewType() + ", layout pos:"
                + parent.getChildLayoutPosition(view));
        // Items at positions divisible by spanCount get half spacing on the right only, and all
        // others get half on the left only. For example, spanCount 2 and spacing 20 give position
        // 4 right 10 and position 5 left 10. spanCount must be nonzero. A position of -1 (no
        // adapter position) takes the second branch.
        if (position%spanCount == 0) {
            outRect.left = 0;
            outRect.right = spacing/2;
            outRect.top = 0;
            outRect.bottom = spacing;
        }
        else {
            outRect.left = spacing/2;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = spacing;
        }
    }
}
