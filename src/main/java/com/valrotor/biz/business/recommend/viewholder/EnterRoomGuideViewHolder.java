/*
 * Caches the card container and guide image of an enter-room guide row, looked up once by id so
 * bind code can set them without repeated lookups.
 */
package com.valrotor.biz.business.recommend.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.valrotor.live.R;

public class EnterRoomGuideViewHolder extends RecyclerView.ViewHolder {
    
    public View cardView;
    public ImageView ivGuide;
    
    public EnterRoomGuideViewHolder(View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.guide_enter_room_item_card_view);
        ivGuide = (ImageView)itemView.findViewById(R.id.iv_enter_room_guide);
    }
}
