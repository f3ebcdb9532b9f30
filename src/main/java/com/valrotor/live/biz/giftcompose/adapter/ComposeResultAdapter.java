/*
 * Binds each AwardGift from a compose result to a row with its image, name and count, plus a tag
 * that appears only for mysterious awards.
 */
package com.valrotor.live.biz.giftcompose.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.biz.giftcompose.R;
import com.valrotor.live.biz.giftcompose.bean.AwardGift;

import java.util.List;
import java.util.Locale;

public class ComposeResultAdapter extends BaseQuickAdapter<AwardGift, BaseViewHolder> {

    public ComposeResultAdapter(List<AwardGift> data) {
        super(R.layout.layout_gift_compose_result_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AwardGift item) {
        // A null item leaves the recycled row unchanged.
        if (item == null)
            return;
        ((NetworkImageView) helper.getView(R.id.ivGift)).setImage(item.getImageUrl());
        helper.setText(R.id.tvName, item.getGiftName());
        // The boolean is the visibility flag: the tag is shown when the award is mysterious and
        // removed from layout otherwise.
        helper.setGone(R.id.tvTag, item.isMysterious());
        // A count of 1 shows as "x1".
        helper.setText(R.id.tvNum, String.format(Locale.getDefault(), "x%d", item.getGiftNum()));
    }

}
