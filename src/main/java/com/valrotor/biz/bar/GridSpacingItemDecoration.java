/*
 * Sets RecyclerView item offsets so that every column in a grid gets an equal share of the
 * spacing, optionally with spacing on the outer edges as well. When mIsNormal is false, positions
 * from 1 onward are shifted down by one before the column is computed.
 */
package com.valrotor.biz.bar;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private final boolean mIsNormal;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, boolean isNormal) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.mIsNormal = isNormal;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // Because of this shift, adapter positions 0 and 1 both count as position 0, and every
        // later item lands one column earlier than its raw index.
        if (!mIsNormal && position >= 1) {
            position--;
        }
        int column = position % spanCount; // item column

        if (includeEdge) {
            // Integer division truncates. For example, with spanCount 3 and spacing 30, columns 0,
            // 1 and 2 get left/right offsets of 30/10, 20/20 and 10/30, so each gap between
            // neighbours adds up to 30.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // With the same numbers, columns 0, 1 and 2 get 0/20, 10/10 and 20/0, so the outer
            // edges stay flush and each inner gap is still 30.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }

}
