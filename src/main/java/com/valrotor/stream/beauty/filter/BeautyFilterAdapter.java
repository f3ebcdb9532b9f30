/*
 * Binds one BeautyFilterBean per row of a horizontal picker, and both the filter list and the
 * face-shape list use it: each row gets its name, an image and a selection marker.
 */
package com.valrotor.stream.beauty.filter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.stream.R;
import com.valrotor.stream.beauty.bean.BeautyFilterBean;

import java.util.List;

public class BeautyFilterAdapter extends BaseQuickAdapter<BeautyFilterBean, BaseViewHolder> {

    public BeautyFilterAdapter(int layoutResId, List<BeautyFilterBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, BeautyFilterBean item) {
        ((TextView) holder.getView(R.id.tvFilterName)).setText(item.filterName);
        NetworkImageView view = (NetworkImageView) holder.getView(R.id.civFilterImage);

        // Beans flagged as updated show their alternate image; the shape page sets this flag once
        // a slider moves away from that item's stored value.
        view.setImage(item.updated ? item.imageResUpdated : item.imageRes);

        holder.getView(R.id.selectView).setVisibility(item.selected ? View.VISIBLE : View.GONE);
    }
}
