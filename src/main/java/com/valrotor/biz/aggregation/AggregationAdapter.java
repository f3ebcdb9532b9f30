/*
 * Binds each IAggregationEntry to one grid cell: icon, name, red badge and tag icon, then the
 * entry's onShow hook; AggregationPopup supplies the list.
 */
package com.valrotor.biz.aggregation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

import java.util.List;

public class AggregationAdapter extends BaseQuickAdapter<IAggregationEntry, BaseViewHolder> {
    public AggregationAdapter(List<IAggregationEntry> data) {
        super(R.layout.biz_live_layout_item_aggregation_entry, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IAggregationEntry item) {
        if (item == null) return;
        NetworkImageView icon = helper.getView(R.id.ivIcon);
        icon.setImage(item.getEntryIcon());

        helper.setText(R.id.tvName, item.getEntryName());
        helper.setGone(R.id.viewRedPoint, item.showRedBadge());
        // Any non-zero tag shows the tag view; only a positive one loads an image into it.
        helper.setGone(R.id.ivTag, item.getTagIcon() != 0);
        if (item.getTagIcon() > 0){
            NetworkImageView iconTag = helper.getView(R.id.ivTag);
            iconTag.setImage(item.getTagIcon());
        }
        // onShow runs on every bind, including rebinds after notifyDataSetChanged.
        item.onShow();
    }
}
