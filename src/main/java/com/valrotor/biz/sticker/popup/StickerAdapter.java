/*
 * Adapter for the sticker grid. Each cell uses the sticker item layout and loads the item's image
 * address into its image view.
 */
package com.valrotor.biz.sticker.popup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.sticker.bean.StickerConfig;
import com.valrotor.live.R;

import java.util.List;

public class StickerAdapter extends BaseQuickAdapter<StickerConfig, BaseViewHolder> {

    public StickerAdapter(List<StickerConfig> data) {
        super(R.layout.biz_live_layout_item_sticker, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StickerConfig item) {
        // A null item, or a cell with no image view, is skipped without clearing anything. A
        // recycled cell may therefore keep the image it showed before.
        if (item == null) {
            return;
        }
        NetworkImageView networkImageView = helper.getView(R.id.ivSticker);
        if (networkImageView != null) {
            networkImageView.setImage(item.getImg());
        }
    }
}
