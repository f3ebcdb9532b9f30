/*
 * Binds each ComposeGift to a list row with its image, name, price and count. The root and name
 * views take the item's selected flag, so the layout can highlight the chosen gift.
 */
package com.valrotor.live.biz.giftcompose.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.biz.giftcompose.R;
import com.valrotor.live.biz.giftcompose.bean.ComposeGift;

import java.util.List;
import java.util.Locale;

public class ComposeGiftAdapter extends BaseQuickAdapter<ComposeGift, BaseViewHolder> {
    public ComposeGiftAdapter(List<ComposeGift> data) {
        super(R.layout.layout_gift_compose_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComposeGift item) {
        // A null item leaves the recycled row showing whatever it last displayed.
        if (item == null) {
            return;
        }
        // Selection is set on every bind, so a row reused from a selected item is cleared when the
        // new item is not selected.
        helper.getView(R.id.flRoot).setSelected(item.isSelected());
        ((NetworkImageView) helper.getView(R.id.ivGift)).setImage(item.getImageUrl());
        TextView giftNameView = helper.getView(R.id.tvName);
        giftNameView.setText(item.getGiftName());
        giftNameView.setSelected(item.isSelected());
        // The price is followed by the 钻石 (diamonds) unit, so a price of 50 shows as "50钻石".
        helper.setText(R.id.tvPrice, String.format(Locale.getDefault(), "%d钻石", item.getGiftPrice()));
        // A count of 3 shows as "x3".
        helper.setText(R.id.tvNum, String.format(Locale.getDefault(), "x%d", item.getGiftNum()));
    }
}
