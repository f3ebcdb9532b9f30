/*
 * Binds each SimpleGift in a history record's consumed or composed grid to its image, name and
 * count, for example "x5" for a count of 5.
 */
package com.valrotor.live.biz.giftcompose.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.biz.giftcompose.R;
import com.valrotor.live.biz.giftcompose.bean.SimpleGift;

import java.util.List;
import java.util.Locale;

public class ComposeRecordChildAdapter extends BaseQuickAdapter<SimpleGift, BaseViewHolder> {

    public ComposeRecordChildAdapter(List<SimpleGift> data) {
        super(R.layout.layout_gift_compose_record_child_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleGift item) {
        // A null item leaves the recycled cell with its previous contents.
        if (item == null)
            return;
        ((NetworkImageView) helper.getView(R.id.ivGift)).setImage(item.getImageUrl());
        helper.setText(R.id.tvName, item.getGiftName());
        helper.setText(R.id.tvNum, String.format(Locale.getDefault(), "x%d", item.getGiftNum()));
    }

}
