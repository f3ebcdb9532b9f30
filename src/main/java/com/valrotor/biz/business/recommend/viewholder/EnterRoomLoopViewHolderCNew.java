/*
 * Caches the nested RecyclerView of a loop row, found once by id when the holder is built, for
 * bind code to fill.
 */
package com.valrotor.biz.business.recommend.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrotor.live.R;

public class EnterRoomLoopViewHolderCNew extends RecyclerView.ViewHolder {
    public RecyclerView loopRecyclerview;
    public EnterRoomLoopViewHolderCNew(final View itemView) {
        super(itemView);
        loopRecyclerview = itemView.findViewById(R.id.biz_liveLoopRecyclerview);
    }
}
