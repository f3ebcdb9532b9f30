/*
 * Extends BaseQuickAdapter's BaseViewHolder rather than the plain RecyclerView holder so that a
 * BaseQuickAdapter can use it. It binds the task header item layout once.
 */
package com.valrotor.biz.business.recommend.viewholder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valrotor.live.databinding.BizLiveHometaskHeaderItemBinding;

public class HomeTaskItemViewHolder extends BaseViewHolder {

    public BizLiveHometaskHeaderItemBinding binding;

    public HomeTaskItemViewHolder(View itemView) {
        super(itemView);
        binding = BizLiveHometaskHeaderItemBinding.bind(itemView);
    }

}
