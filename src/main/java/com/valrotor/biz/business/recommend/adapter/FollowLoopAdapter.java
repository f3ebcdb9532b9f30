/*
 * Binds each RoomItem in a list to one row of a BaseQuickAdapter layout: nickname, audience count,
 * cover image, a fixed tag image and a looping Lottie animation loaded from a fixed archive. The
 * base adapter inflates the row layout given to the constructor and calls convert once for each
 * item it shows.
 */
package com.valrotor.biz.business.recommend.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

import java.util.List;

public class FollowLoopAdapter extends BaseQuickAdapter<RoomItem, BaseViewHolder> {

    public FollowLoopAdapter(List<RoomItem> data) {
        super(R.layout.biz_live_follow_loop_item_cnew, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, RoomItem item) {
        // A null entry is skipped, so no view in the row is set for it.
        if (item == null) {
            return;
        }

        if (item.anchorData != null &&  item.anchorData.nickname != null) {
            helper.setText(R.id.tv_nickname, item.anchorData.nickname);
        }
        if (item.roomData != null) {
            // The audience number becomes text by string concatenation, so 1234 shows as "1234"
            // with no grouping.
            helper.setText(R.id.tv_view_count, item.roomData.audienceNum + "");
            if (item.anchorData != null) {
                NetworkImageView iv_cover = helper.getView(R.id.iv_cover);
                String formatImage = item.anchorData.formatAnchorImage;
                // Uses the formatted image when it has text; if it is null or empty, the raw
                // anchorImage is loaded instead.
                iv_cover.setImage(TextUtils.isEmpty(formatImage) ? item.anchorData.anchorImage : formatImage);
            }
        }
        NetworkImageView nivTag = helper.getView(R.id.iv_tag);
        nivTag.setImage("http://img.example/biz_live_tag_follow_new.png");

        QuLottieAnimationView lottieAnimationView = helper.getView(R.id.lottie_hot);
        lottieAnimationView.setVisibility(View.VISIBLE);
        // A repeat count of -1 makes the animation loop without end.
        lottieAnimationView.setRepeatCount(-1);
        lottieAnimationView.useHardwareAcceleration();
        String url = "http://img.example/biz_live_lottie_hot_red.zip";
        lottieAnimationView.updateReset(false, url);
        lottieAnimationView.playAnimationByUrl(url);
    }
}
