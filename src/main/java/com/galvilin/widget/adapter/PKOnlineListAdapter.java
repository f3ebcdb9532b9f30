/*
 * Binds each entry of the online list into a row with its avatar and nickname, and hands taps on
 * the row's invite button to the adapter's item-child click listener.
 */
package com.galvilin.widget.adapter;

import android.widget.ImageView;

import com.galvilin.widget.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrotor.common_define.beans.PKOnlineList;
import com.valrotor.lib.imageloader.ImageLoader;

public class PKOnlineListAdapter extends BaseQuickAdapter<PKOnlineList.ListBean,BaseViewHolder> {

    public PKOnlineListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PKOnlineList.ListBean item) {
        // Null entries are skipped, so the recycled row keeps whatever it last showed.
        if(item != null){
            ImageView imageView = helper.getView(R.id.pk_iv_online_avatar);
            ImageLoader.load(item.getAvatar(),imageView);
            // The empty-string prefix turns a null nickname into the visible text "null".
            helper.setText(R.id.pk_tv_online_title,""+item.getNickname());
            helper.addOnClickListener(R.id.pk_btn_online_inv);
        }
    }
}
