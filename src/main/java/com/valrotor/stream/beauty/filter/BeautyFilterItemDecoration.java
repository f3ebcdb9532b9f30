/*
 * Adds the given pixel spacing on the left and right of every item and none above or below, so two
 * neighbouring items end up twice that spacing apart.
 */
package com.valrotor.stream.beauty.filter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BeautyFilterItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public BeautyFilterItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.top = 0;
        outRect.bottom = 0;
    }
}
