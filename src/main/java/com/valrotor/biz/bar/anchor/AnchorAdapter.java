/*
 * Binds each AnchorItem into the view_live_anchor_op_new_item row layout, setting its label, its
 * icon and the tip_count badge.
 */
package com.valrotor.biz.bar.anchor;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrotor.live.app.R;

import java.util.List;

public class AnchorAdapter extends BaseQuickAdapter<AnchorItem, BaseViewHolder> {

    public AnchorAdapter(List<AnchorItem> data) {
        super(R.layout.view_live_anchor_op_new_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AnchorItem item) {
        helper.setText(R.id.view_live_anchor_op_item_txt, item.text);
        helper.setImageResource(R.id.view_live_anchor_op_item_icon, item.icon);
        // showRedDot wins over tipCount: the badge gets a true setGone flag and empty text, so it
        // shows as a plain dot. Otherwise the flag follows tipCount > 0 and the text is the
        // number. For example, 3 gives flag true and "3", and 0 gives flag false.
        if (item.showRedDot) {
            helper.setGone(R.id.tip_count, true);
            helper.setText(R.id.tip_count, "");
        } else {
            helper.setGone(R.id.tip_count, item.tipCount > 0 ? true : false);
            helper.setText(R.id.tip_count, item.tipCount + "");
        }
    }
}
