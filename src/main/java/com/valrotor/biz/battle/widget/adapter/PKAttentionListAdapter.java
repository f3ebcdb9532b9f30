/*
 * Binds each row of a PK invite list with an avatar, nickname, battle level name and logo, and an
 * invite button labelled from the item's PK status. BaseQuickAdapter calls convert for each bound
 * row, and taps on the button are routed back through the adapter's child-click listener.
 */
package com.valrotor.biz.battle.widget.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.bean.PKAttentionList;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.stream.R;

public class PKAttentionListAdapter extends BaseQuickAdapter<PKAttentionList.ListBean, BaseViewHolder> {

    public PKAttentionListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * A null item leaves the row untouched, so the row keeps whatever a recycled holder last
     * showed.
     */
    protected void convert(final BaseViewHolder helper, PKAttentionList.ListBean item) {
        if (item != null) {
            String avatar = item.getAvatar();
            ((NetworkImageView) helper.getView(com.valrotor.live.app.R.id.pk_iv_atten_avatar))
                    .setPlaceHolderAndError(com.valrotor.stream.R.drawable.biz_live_default_avatar).setImage(avatar);
            // Appending an empty string turns the nickname into a String, so a null nickname shows
            // as the text null.
            helper.setText(com.valrotor.live.app.R.id.pk_tv_atten_title, item.getNickname() + "");
            // Registers the invite button with BaseQuickAdapter, so its taps reach the adapter's
            // item-child click listener along with this row's position.
            helper.addOnClickListener(com.valrotor.live.app.R.id.pk_btn_atten_inv);
            // Both branches below write their view because holders are recycled, and a row without
            // level data would otherwise keep the previous row's level.
            TextView textView = helper.getView(com.valrotor.stream.R.id.tv_level);
            // Level name and logo are cleared when the server does not send them.
            if (!TextUtils.isEmpty(item.battleLevelSubName)) {
                textView.setText(item.battleLevelSubName);
            } else {
                textView.setText("");
            }

            ImageView ivLevel = (ImageView) helper.getView(com.valrotor.live.app.R.id.iv_level);
            if (!TextUtils.isEmpty(item.battleLevelLogo)) {
                ImageLoader.with(ivLevel.getContext()).load(item.battleLevelLogo).into(ivLevel);
            } else {
                ivLevel.setImageDrawable(null);
            }
            // An empty or null status description falls back to the fixed invite label; otherwise
            // the item's status text replaces it as is.
            if (TextUtils.isEmpty(item.getPkStatusDesc())) {
                ((TextView) helper.getView(com.valrotor.live.app.R.id.pk_btn_atten_inv)).setText("邀请");
            } else {
                ((TextView) helper.getView(com.valrotor.live.app.R.id.pk_btn_atten_inv)).setText(item.getPkStatusDesc());
            }
        }
    }
}
