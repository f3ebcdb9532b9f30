/*
 * Binds rank entries as round avatar images, one per row. It takes the layout id as a parameter,
 * so the star and richer lists can share this adapter with different item layouts.
 */
package com.valrotor.live.search.rank;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.bean.user.PersonBean;
import com.minoto.lib.imageloader.ImageLoader;
import com.valrotor.stream.R;

import java.util.List;

public class SearchRankAdapter extends BaseQuickAdapter<PersonBean, BaseViewHolder> {

    public SearchRankAdapter(int layoutResId, List<PersonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonBean item) {
        // Only the avatar is bound. The default avatar drawable stands in while the image loads
        // and when the load fails.
        ImageLoader.with(mContext)
                .asCircle()
                .placeholderAndError(R.drawable.biz_live_default_avatar)
                .load(item.getAvatar())
                .into((ImageView) helper.getView(R.id.ivAvatar));
    }
}
