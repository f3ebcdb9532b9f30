/*
 * Gives each row of the recommend list its spacing based on its view type. Most types get spacing
 * on the right and below. The leaderboard also gets spacing above and a double gap below, the
 * follow row gets none, and any other type gets only a gap below.
 */
package com.valrotor.biz.business.recommend;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.minoto.biz.base.bean.RecommendPageItem;

public class RecommendItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    private int spacing;

    public RecommendItemDecoration(Context context, int spacing) {
        this.context = context;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The view type is read from the holder, so offsets follow each item's type rather than
        // its position.
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        switch (holder.getItemViewType()) {
            case RecommendPageItem.RECOMMEND_BANNER:
                // Left is zero in every case, so only the right edge is ever inset.
                outRect.left = 0;
                outRect.right = spacing;
                outRect.top = 0;
                outRect.bottom = spacing;
                break;
            case RecommendPageItem.RECOMMEND_LEADER_BOARD:
                outRect.left = 0;
                outRect.right = spacing;
                outRect.top = spacing;
                // With spacing 10, the leaderboard gets 10 above and 20 below, compared with 10
                // below for a banner.
                outRect.bottom = spacing * 2;
                break;
            case RecommendPageItem.RECOMMEND_LIVE_ITEM:
            case RecommendPageItem.RECOMMEND_LIVE_ENTER_ROOM_GUIDE:
            case RecommendPageItem.RECOMMEND_LIVE_ENTER_ROOM_LOOP:
                outRect.left = 0;
                outRect.right = spacing;
                outRect.top = 0;
                outRect.bottom = spacing;
                break;
            // Follow rows sit flush against their neighbours, with all four edges set to zero.
            case RecommendPageItem.RECOMMEND_FOLLOW:
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                outRect.bottom = 0;
                break;
            // Any type not listed keeps its full width and gets only the bottom gap.
            default:
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                outRect.bottom = spacing;
                break;
        }
    }
}
