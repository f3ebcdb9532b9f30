/*
 * Binds FavoriteItem rows into one layout, filling profile text and a favorite icon whose clicks
 * go to the adapter's child click callback. The icon shows a chat image for MUTUAL_LIKE items and
 * a grey-tinted heart otherwise. It is hidden after setShowLikeIcon(false).
 */
package com.minoto.biz.message.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import com.minoto.biz.base.adapter.QuLoadMoreAdapter;
import com.minoto.biz.base.adapter.QuViewHolder;
import com.minoto.biz.base.bean.type.LikeAction;
import com.minoto.biz.message.R;
import com.minoto.biz.message.bean.FavoriteItem;

import java.util.List;

public class LikeMeListAdapter extends QuLoadMoreAdapter<FavoriteItem> {

    private boolean showLikeIcon = true;

    public LikeMeListAdapter(List<FavoriteItem> data) {
        super(R.layout.qlove_message_like_me_list_item, data);
    }

    @Override
    protected void convert(QuViewHolder helper, FavoriteItem item) {
        helper.setNetworkImage(R.id.avatar, item.getAvatar())
                .setText(R.id.tvName, item.getFormatNickName())
                .setText(R.id.tvAge, item.getAge())
                .setText(R.id.tvLocation, item.getPosition())
                .setText(R.id.tvMessage, item.getPreviewMessage())
                .setText(R.id.tvTime, item.getDisplayTime())
                .setGone(R.id.onlineState, item.getOnlineStatus() == 0)
                .addOnClickListener(R.id.ivFavorite);

        ImageView ivFavorite = helper.getView(R.id.ivFavorite);
        if (showLikeIcon) {
            ivFavorite.setVisibility(View.VISIBLE);
            if (item.getStatus() == LikeAction.MUTUAL_LIKE) {
                ivFavorite.setImageResource(R.drawable.qlove_base_ic_chat);
                // A null tint clears any grey tint left on a recycled view that last showed a
                // heart.
                ivFavorite.setImageTintList(null);
            } else {
                ivFavorite.setImageResource(R.drawable.qlove_base_ic_heart);
                ivFavorite.setImageTintList(ColorStateList.valueOf(0xFFACACAC));
            }
        } else {
            ivFavorite.setVisibility(View.GONE);
        }
    }

    /**
     * Read at bind time, so rows that are already bound change only when they are rebound.
     */
    public void setShowLikeIcon(boolean showLikeIcon) {
        this.showLikeIcon = showLikeIcon;
    }
}
