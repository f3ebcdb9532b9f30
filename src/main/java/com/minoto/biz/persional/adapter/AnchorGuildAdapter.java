/*
 * Binds each AnchorGuildData row into the guild item layout: a circular bordered cover image,
 * short name, nameplate text over a skin image, a numeric id, an applying tag and an optional
 * icon. Taps on the submit button go to the adapter's child-click listener and are not handled in
 * this class.
 */
package com.minoto.biz.persional.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.bean.AnchorGuildData;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.persional.R;
import com.minoto.lib.imageloader.view.NetworkImageView;

import java.util.List;
import java.util.Locale;

public class AnchorGuildAdapter extends BaseQuickAdapter<AnchorGuildData, BaseViewHolder> {

    public AnchorGuildAdapter(List<AnchorGuildData> data) {
        super(R.layout.biz_live_item_anchor_guild, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorGuildData item) {
        ((NetworkImageView) helper.getView(R.id.guildIconView)).asCircle()
                .setBorder(ScreenUtils.dip2px(1), 0xff38D3F9)
                .setImage(item.getOrganCoverUrl());
        helper.setText(R.id.guildNameView, item.getOrganNameShort());
        helper.setText(R.id.guildNameplateView, item.getNameplate());
        helper.setVisible(R.id.guildNameplateViewFl, true);
        // Formats the id with the device locale, so the digits follow that locale's numbering.
        helper.setText(R.id.guildIdView, String.format(Locale.getDefault(), "%d", item.getShowId()));
        helper.addOnClickListener(R.id.submitButton);
        // BaseViewHolder.setGone shows the view when its flag is true, so the applying tag appears
        // only when status equals 1.
        helper.setGone(R.id.ivApplyingTag, item.getStatus() == 1);
        NetworkImageView skinImageView = helper.getView(R.id.guildNameplateViewSKin);
        skinImageView.setPlaceHolderAndError(R.drawable.biz_live_ic_guild_nameplate_31).setImage(item.nameplateSkin);
        // Both branches set the icon's visibility, so a recycled row never keeps the icon from an
        // earlier guild.
        if (!TextUtils.isEmpty(item.cuteIcon)) {
            NetworkImageView cuteIcon = helper.getView(R.id.ivUnionCuteIcon);
            cuteIcon.setImage(item.cuteIcon);
            cuteIcon.setVisibility(View.VISIBLE);
        } else {
            helper.setGone(R.id.ivUnionCuteIcon, false);
        }
    }
}
