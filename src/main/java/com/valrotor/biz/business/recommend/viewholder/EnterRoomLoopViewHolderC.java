/*
 * Caches the card, RoomItem banner and tag image of a loop row. It resembles
 * EnterRoomLoopViewHolder, but it reads the tag from iv_tag rather than iv_tag_loop and has no
 * Lottie view, so it needs a layout that defines iv_tag.
 */
package com.valrotor.biz.business.recommend.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public class EnterRoomLoopViewHolderC extends RecyclerView.ViewHolder {
    
    public View cardView;
    public ConvenientBanner<RoomItem> convenientBanner;
    public NetworkImageView ivTag;
    
    public EnterRoomLoopViewHolderC(final View itemView) {
        super(itemView);
        
        cardView = itemView.findViewById(R.id.loop_enter_room_item_card_view);
        convenientBanner = (ConvenientBanner<RoomItem>)itemView.findViewById(R.id.cb_banner);
        ivTag = (NetworkImageView)itemView.findViewById(R.id.iv_tag);
    }
}
