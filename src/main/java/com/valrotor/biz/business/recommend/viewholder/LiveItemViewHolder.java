/*
 * Caches every view of a recommend live card, so the adapter's bind step only sets content. The
 * views include tag images, viewer count, title, city, red-packet images, a hot Lottie view, a
 * click overlay and a StreamVideoWidget. The lookups and the Lottie setup run once for each
 * holder, not on each bind.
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

public class LiveItemViewHolder extends RecyclerView.ViewHolder{
    public View cardView;
    public NetworkImageView ivCover;
    public NetworkImageView ivTag;
    public NetworkImageView ivRightTag;
    public NetworkImageView ivLine;
    public TextView bizLiveTvTag;
    public DinAlternateBoldTextView tvViewCount;
    public TextView tvTitle, tvCity;
    public NetworkImageView ivRedPacket;
    public QuLottieAnimationView lottieHot;
    public View clickView;
    public StreamVideoWidget streamVideoWidget;

    public LiveItemViewHolder(View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.recommend_item_card_view);
        ivCover = (NetworkImageView) itemView.findViewById(R.id.iv_cover);
        ivTag = (NetworkImageView) itemView.findViewById(R.id.iv_tag);
        // ivRightTag reads the iv_red_packet view, while ivRedPacket reads iv_red_packet_bottom.
        // Field names and ids differ here, so check the layout id before editing either one.
        ivRightTag = itemView.findViewById(R.id.iv_red_packet);
        ivRedPacket = (NetworkImageView) itemView.findViewById(R.id.iv_red_packet_bottom);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvViewCount = (DinAlternateBoldTextView) itemView.findViewById(R.id.tv_view_count);
        tvCity = (TextView) itemView.findViewById(R.id.tv_city);
        ivLine = (NetworkImageView) itemView.findViewById(R.id.iv_anchor_line);
        // These lookups have no cast because the generic findViewById infers the field type. A
        // view missing from the layout yields null.
        lottieHot = itemView.findViewById(R.id.lottie_hot);
        clickView = itemView.findViewById(R.id.clickView);
        bizLiveTvTag = itemView.findViewById(R.id.bizLiveTvTag);
        streamVideoWidget = itemView.findViewById(R.id.streamVideoWidget);
        
        // Only the Lottie view is null-checked; once found, it repeats without end and uses
        // hardware acceleration.
        if (lottieHot != null) {
            lottieHot.setRepeatCount(ValueAnimator.INFINITE);
            lottieHot.useHardwareAcceleration();
        }
    }
}
