/*
 * Binds each PrettifyMenuItem to a prettify_item_layout row, showing its title, its icon and a red
 * dot only when the item reports one.
 */
package com.valrotor.live.dialog.prettify;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrotor.live.app.R;

import java.util.List;

public class PrettifyAdapter extends BaseQuickAdapter<PrettifyMenuItem, BaseViewHolder> {

    public PrettifyAdapter(List<PrettifyMenuItem> data) {
        super(R.layout.prettify_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrettifyMenuItem item) {
        // A null item leaves the recycled row showing whatever it last displayed.
        if (item == null) {
            return;
        }

        helper.setText(com.valrotor.stream.R.id.tvTitle, item.getTitle());
        helper.setImageResource(com.valrotor.stream.R.id.ivIcon, item.getIconResId());
        // GONE rather than INVISIBLE, so a hidden dot takes up no space.
        helper.getView(com.valrotor.stream.R.id.viewRedPoint).setVisibility(item.hasRedPoint() ? View.VISIBLE : View.GONE);
    }
}
