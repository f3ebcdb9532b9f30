/*
 * Caches the views of a follow-recommend live card: cover, tag, two red-packet images, nickname,
 * viewer count, hot Lottie, anchor line, click overlay, text tag and a StreamVideoWidget. It shows
 * a nickname where LiveItemViewHolder shows a title and city, and it finds the card under the
 * follow_recommend card id.
 */
package com.valrotor.biz.business.recommend.viewholder;

import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.biz.business.recommend.widget.StreamVideoWidget;
import com.valrotor.live.R;

public class LiveItemViewHolderC extends RecyclerView.ViewHolder{
    public View cardView;
    public NetworkImageView ivCover, ivTag, ivRedPacketBottom;
    public TextView tvName;
    public DinAlternateBoldTextView tvViewCount;
    public NetworkImageView ivTaskRedPacket;
    public QuLottieAnimationView lottieHot;
    public NetworkImageView ivLine;
    public View clickView;
    public TextView bizLiveTvTag;
    public StreamVideoWidget streamVideoWidget;

    public LiveItemViewHolderC(View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.follow_recommend_item_card_view);
        ivCover = (NetworkImageView) itemView.findViewById(R.id.iv_cover);
        ivTag = (NetworkImageView) itemView.findViewById(R.id.iv_tag);
        // ivTaskRedPacket reads the iv_red_packet view and ivRedPacketBottom reads
        // iv_red_packet_bottom. LiveItemViewHolder maps the same two ids to ivRightTag and
        // ivRedPacket.
        ivTaskRedPacket = itemView.findViewById(R.id.iv_red_packet);
        ivRedPacketBottom = (NetworkImageView) itemView.findViewById(R.id.iv_red_packet_bottom);
        tvName = (TextView) itemView.findViewById(R.id.tv_nickname);
        tvViewCount = (DinAlternateBoldTextView) itemView.findViewById(R.id.tv_view_count);
        lottieHot = itemView.findViewById(R.id.lottie_hot);
        ivLine = (NetworkImageView) itemView.findViewById(R.id.iv_anchor_line);
        clickView = itemView.findViewById(R.id.clickView);
        bizLiveTvTag = itemView.findViewById(R.id.bizLiveTvTag);
        streamVideoWidget = itemView.findViewById(R.id.streamVideoWidget);

        // Lottie setup is guarded because the view may be absent. When it is found, it loops
        // without end and renders with hardware acceleration.
        if (lottieHot != null) {
            lottieHot.setRepeatCount(ValueAnimator.INFINITE);
            lottieHot.useHardwareAcceleration();
        }
    }
}
