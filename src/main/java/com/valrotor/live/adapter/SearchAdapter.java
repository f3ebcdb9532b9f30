package com.valrotor.live.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.bean.SearchVo;
import com.minoto.lib.imageloader.ImageLoader;
import com.valrotor.live.app.R;

import java.util.List;

/**
 * Rows of the user search result: avatar, name, signature, fan count and a follow button (the
 * button is a child click on R.id.ivFollow; a followed user shows the followed icon).
 */
public class SearchAdapter extends BaseQuickAdapter<SearchVo, BaseViewHolder> {

    public SearchAdapter(List<SearchVo> data) {
        super(R.layout.search_activity_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchVo item) {
        ImageLoader.with(mContext)
                .asCircle()
                .placeholderAndError(R.drawable.biz_live_default_avatar)
                .load(item.getAvatar())
                .into((ImageView) helper.getView(R.id.ivAvatar));
        helper.setText(R.id.tvName, item.getNickname() == null ? "" : item.getNickname());
        helper.setText(R.id.tvSignature, item.getSignature() == null ? "" : item.getSignature());
        helper.setText(R.id.tvFansNumber, "粉丝 " + item.getFansCount());
        helper.setImageResource(R.id.ivFollow, item.getIsFollow() == 1
                ? R.drawable.biz_live_followed_icon : R.drawable.biz_live_addfollow_icon);
        helper.addOnClickListener(R.id.ivFollow);
    }
}
