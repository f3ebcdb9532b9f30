/*
 * Caches the views of a looping enter-room row: the card, a RoomItem banner, a tag image and a
 * live Lottie view. The Lottie view is set up once here, so binding only has to load and play it.
 */
package com.valrotor.biz.business.recommend.viewholder;

import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

public class EnterRoomLoopViewHolder extends RecyclerView.ViewHolder {
    public View cardView;
    public ConvenientBanner<RoomItem> convenientBanner;
    public NetworkImageView ivTag;
    public QuLottieAnimationView lottieLive;
    public EnterRoomLoopViewHolder(final View itemView) {
        super(itemView);

        cardView = itemView.findViewById(R.id.loop_enter_room_item_card_view);
        convenientBanner = (ConvenientBanner<RoomItem>) itemView.findViewById(R.id.cb_banner);
        ivTag = (NetworkImageView) itemView.findViewById(R.id.iv_tag_loop);
        lottieLive = itemView.findViewById(R.id.lottie_live_loop);
        // The Lottie view may be absent from the layout, so setup runs only when findViewById
        // found it. It then repeats without end and draws with hardware acceleration.
        if (lottieLive != null){
            lottieLive.setRepeatCount(ValueAnimator.INFINITE);
            lottieLive.useHardwareAcceleration();
        }
    }
}
