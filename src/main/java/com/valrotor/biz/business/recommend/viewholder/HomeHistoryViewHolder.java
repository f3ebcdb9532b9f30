/*
 * Wraps a watch-history row in its generated view binding, created once from the inflated view, so
 * bind code reaches the child views through binding fields.
 */
package com.valrotor.biz.business.recommend.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrotor.live.databinding.BizLiveWatchHistoryItemBinding;

public class HomeHistoryViewHolder extends RecyclerView.ViewHolder {

    public BizLiveWatchHistoryItemBinding binding;

    public HomeHistoryViewHolder(View itemView) {
        super(itemView);
        binding = BizLiveWatchHistoryItemBinding.bind(itemView);
    }
}
