/*
 * Caches a smaller follow-recommend card: cover, tag, task red-packet, nickname, viewer count and
 * hot Lottie. It shares ids with LiveItemViewHolderC but has no anchor line, click overlay, text
 * tag or stream widget. Fields for views absent from the inflated layout stay null.
 */
package com.valrotor.biz.business.recommend.viewholder;

import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

public class LiveItemViewHolderD extends RecyclerView.ViewHolder{
    public View cardView;
    public NetworkImageView ivCover, ivTag;
    public TextView tvName;
    public DinAlternateBoldTextView tvViewCount;
    public NetworkImageView ivTaskRedPacket;
    public QuLottieAnimationView lottieHot;

    public LiveItemViewHolderD(View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.follow_recommend_item_card_view);
        ivCover = (NetworkImageView) itemView.findViewById(R.id.iv_cover);
        ivTag = (NetworkImageView) itemView.findViewById(R.id.iv_tag);
        ivTaskRedPacket = itemView.findViewById(R.id.iv_red_packet);
        tvName = (TextView) itemView.findViewById(R.id.tv_nickname);
        tvViewCount = (DinAlternateBoldTextView) itemView.findViewById(R.id.tv_view_count);
        lottieHot = itemView.findViewById(R.id.lottie_hot);

        // The Lottie view is configured once, looping without end with hardware acceleration, and
        // only when the layout contains it.
        if (lottieHot != null) {
            lottieHot.setRepeatCount(ValueAnimator.INFINITE);
            lottieHot.useHardwareAcceleration();
        }
    }
}
