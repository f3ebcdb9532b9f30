/*
 * Adds spacing around grid items by view type, using the same type numbers the adapter registers.
 * Every known type gets no left offset and a right offset of spacing. Banners and titles get
 * spacing on top, the leaderboard gets double spacing above and below, and room cards get spacing
 * only below. Titles get a fixed 8dp bottom, converted with the stored context; unknown types get
 * only a bottom offset.
 */
package com.valrotor.live.business.home.recommend;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrotor.common_ui.utils.ScreenUtils;

public class RecommendItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private Context context;

    public RecommendItemDecoration(Context context, int spacing) {
        this.context = context;
        this.spacing = spacing;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The type comes from the child's view holder, so the offsets follow the item's layout
        // type rather than its position.
        int type = parent.getChildViewHolder(view).getItemViewType();

        switch (type) {
            case 1:
                outRect.left = 0;
                outRect.right = spacing;
                outRect.top = spacing;
                outRect.bottom = spacing;
                break;
            case 2:
                outRect.left = 0;
                outRect.right = spacing;
                // With 5dp spacing, the leaderboard gets 10dp above and 10dp below.
                outRect.top =spacing * 2;
                outRect.bottom = spacing * 2;
                break;
            case 3:
                outRect.left = 0;
                outRect.right = spacing;
                outRect.top = spacing;
                outRect.bottom = ScreenUtils.dip2px(context, 8);
                break;
            case 4:
                outRect.left = 0;
                outRect.right = spacing;
                outRect.top = 0;
                outRect.bottom = spacing;
                break;
            default:
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                //item垂直方向Margin
                outRect.bottom = spacing;
                break;

        }
    }

}
