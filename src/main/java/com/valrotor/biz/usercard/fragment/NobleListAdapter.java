/*
 * Binds RoomUserBean rows for a BaseQuickAdapter list, showing name, coin income, a circular
 * avatar and an avatar frame that appears only when a frame URL is present.
 */
package com.valrotor.biz.usercard.fragment;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.bean.RoomUserBean;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

import java.util.List;

public class NobleListAdapter extends BaseQuickAdapter<RoomUserBean, BaseViewHolder> {

    public NobleListAdapter(int layoutResId, @Nullable List<RoomUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomUserBean item) {
        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        NetworkImageView ivAvatarFrame = helper.getView(R.id.ivAvatarFrame);
        helper.setText(R.id.tvName, item.nickname);
        // Appending an empty string turns the value into text; an int passed directly would be
        // read as a string resource id.
        helper.setText(R.id.tvIncome, item.coins +"");
        // mContext is set by the base adapter once it is attached, so the avatar is loaded only
        // when a context exists.
        if(null != mContext) {
            ImageLoader.with(mContext).asCircle().load(item.avatar).into(ivAvatar);
        }

        if (!TextUtils.isEmpty(item.avatarFrameUrl)) {
            ivAvatarFrame.setPlaceHolder(R.drawable.biz_live_ic_placeholder_transparent).setImage(item.avatarFrameUrl);
            ViewUtils.setVisible(ivAvatarFrame);
        } else {
            // Rows are recycled, so the frame must be hidden explicitly; INVISIBLE keeps its space
            // so rows with and without a frame line up.
            ivAvatarFrame.setVisibility(View.INVISIBLE);
        }
    }
}
