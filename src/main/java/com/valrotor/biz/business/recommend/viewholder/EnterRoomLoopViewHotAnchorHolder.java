/*
 * Caches the card, RoomItem banner and tag image of a hot-anchor loop row. It mirrors
 * EnterRoomLoopViewHolderC but looks the views up under hot_anchor-prefixed ids, so it works only
 * with a layout that defines those ids. Any id the layout lacks leaves its field null.
 */
package com.valrotor.biz.business.recommend.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public class EnterRoomLoopViewHotAnchorHolder extends RecyclerView.ViewHolder {

    public View cardView;
    public ConvenientBanner<RoomItem> convenientBanner;
    public NetworkImageView ivTag;

    public EnterRoomLoopViewHotAnchorHolder(final View itemView) {
        super(itemView);

        cardView = itemView.findViewById(R.id.hot_anchor_loop_enter_room_item_card_view);
        convenientBanner = (ConvenientBanner<RoomItem>) itemView.findViewById(R.id.hot_anchor_cb_banner);
        ivTag = (NetworkImageView) itemView.findViewById(R.id.hot_anchor_iv_tag);
    }
}
