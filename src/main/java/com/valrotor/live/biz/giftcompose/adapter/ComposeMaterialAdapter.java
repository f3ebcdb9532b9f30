/*
 * Binds each material to a list row with its image, name and count, for example "x2" for a count
 * of 2.
 */
package com.valrotor.live.biz.giftcompose.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.biz.giftcompose.R;
import com.valrotor.live.biz.giftcompose.bean.ComposeMaterial;

import java.util.List;
import java.util.Locale;

public class ComposeMaterialAdapter extends BaseQuickAdapter<ComposeMaterial, BaseViewHolder> {

    public ComposeMaterialAdapter(List<ComposeMaterial> data) {
        super(R.layout.layout_gift_compose_material_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComposeMaterial item) {
        // A null item leaves the recycled row with its previous contents.
        if (item == null) {
            return;
        }
        ((NetworkImageView) helper.getView(R.id.ivGift)).setImage(item.getImageUrl());
        helper.setText(R.id.tvName, item.getGiftName());
        helper.setText(R.id.tvNum, String.format(Locale.getDefault(), "x%d", item.getGiftNum()));
    }

}
