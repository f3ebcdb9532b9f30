/*
 * Fills each row of a PK invite list with an avatar, nickname, battle level and an invite button
 * labelled by PK status. It follows the same steps as PKAttentionListAdapter, except that the
 * level logo is drawn as a circle with the default avatar as placeholder and error image.
 */
package com.valrotor.biz.battle.widget.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.bean.PKOnlineList;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.stream.R;

public class PKOnlineListAdapter extends BaseQuickAdapter<PKOnlineList.ListBean, BaseViewHolder> {

    public PKOnlineListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * A null item leaves the recycled row as it was.
     */
    protected void convert(final BaseViewHolder helper, PKOnlineList.ListBean item) {
        if (item != null) {
            String avatar = item.getAvatar();
            ((NetworkImageView) helper.getView(com.valrotor.live.app.R.id.pk_iv_online_avatar))
                    .setPlaceHolderAndError(com.valrotor.stream.R.drawable.biz_live_default_avatar).setImage(avatar);
            // A null nickname shows as the text null after the string concatenation.
            helper.setText(com.valrotor.live.app.R.id.pk_tv_online_title, item.getNickname() + "");
            // Forwards invite-button taps to the adapter's item-child click listener with this
            // row's position.
            helper.addOnClickListener(com.valrotor.live.app.R.id.pk_btn_online_inv);
            TextView textView = helper.getView(com.valrotor.stream.R.id.tv_level);
            // Level name and logo are written when non-empty and cleared otherwise.
            if (!TextUtils.isEmpty(item.battleLevelSubName)) {
                textView.setText(item.battleLevelSubName);
            } else {
                textView.setText("");
            }
            ImageView ivLevel = (ImageView) helper.getView(com.valrotor.live.app.R.id.iv_level);
            if (!TextUtils.isEmpty(item.battleLevelLogo)) {
                // Unlike the attention list, the logo is cropped to a circle and shows the default
                // avatar while loading or when the load fails.
                ImageLoader.with(ivLevel.getContext()).asCircle().placeholderAndError(com.valrotor.stream.R.drawable.biz_live_default_avatar).load(item.battleLevelLogo).into(ivLevel);
            } else {
                // Clearing the drawable stops a recycled row from showing another row's logo.
                ivLevel.setImageDrawable(null);
            }
            // With no status text the button shows the fixed invite label.
            if (TextUtils.isEmpty(item.getPkStatusDesc())) {
                ((TextView) helper.getView(com.valrotor.live.app.R.id.pk_btn_online_inv)).setText("邀请");
            } else {
                ((TextView) helper.getView(com.valrotor.live.app.R.id.pk_btn_online_inv)).setText(item.getPkStatusDesc());
            }
        }
    }

}
