/*
 * Wraps a home task header row in its generated view binding, made once per holder, so bind code
 * reaches the child views without findViewById.
 */
package com.valrotor.biz.business.recommend.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrotor.live.databinding.BizLiveHometaskHeaderBinding;

public class HomeTaskViewHolder extends RecyclerView.ViewHolder {

    public BizLiveHometaskHeaderBinding binding;

    public HomeTaskViewHolder(View itemView) {
        super(itemView);
        binding = BizLiveHometaskHeaderBinding.bind(itemView);
    }
}
