/*
 * Sets per-card offsets in the follow grid by view type. Each of the four known types gets spacing
 * on the right and none on the left. Room cards get spacing below, the two titles get 8 dp below,
 * and the recommend title also gets twice the spacing above: 10 dp with the fragment's 5 dp
 * spacing.
 */
package com.valrotor.live.business.home.follow;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrotor.common_ui.utils.ScreenUtils;

public class FollowItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private Context context;

    public FollowItemDecoration(Context context,int spacing){
        this.context = context;
        this.spacing=spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (parent.getChildViewHolder(view).getItemViewType()){
            case 1: // live title
                outRect.left=0;
                outRect.right=spacing;
                outRect.top = 0;
                outRect.bottom = ScreenUtils.dip2px(context, 8);
                break;
            case 2: // live room
            case 3: // recommended room
                outRect.left=0;
                outRect.right=spacing;
                outRect.top = 0;
                outRect.bottom = spacing;
                break;
            case 4: // recommend title
                outRect.left=0;
                outRect.right=spacing;
                outRect.top = spacing*2;
                outRect.bottom = ScreenUtils.dip2px(context, 8);
                break;
            // Any other view type gets no side spacing, only spacing below.
            default:
                outRect.left=0;
                outRect.right=0;
                outRect.top = 0;
                outRect.bottom = spacing;
                break;
        }
    }
}
