/*
 * Gives every grid item the same right and bottom spacing and no left or top spacing; the fragment
 * passes 8dp for both.
 */
package com.valrotor.biz.business.follow.living;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * description ：关注直播Item装饰器
 */
public class FollowLiveItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    private int spaceRight;
    private int spaceBottom;

    public FollowLiveItemDecoration(Context context, int spaceRight, int spaceBottom) {
        this.context = context;
        this.spaceRight = spaceRight;
        this.spaceBottom = spaceBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets do not depend on position, so items in the last column also get right spacing.
        outRect.left = 0;
        outRect.right = spaceRight;
        outRect.top = 0;
        outRect.bottom = spaceBottom;
    }

}
