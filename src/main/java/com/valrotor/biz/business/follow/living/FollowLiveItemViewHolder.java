/*
 * Holds the views of one followed-live card, looked up once when the holder is created so that
 * each bind reuses them.
 */
package com.valrotor.biz.business.follow.living;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

public class FollowLiveItemViewHolder extends RecyclerView.ViewHolder {
    public View cardView;
    public NetworkImageView ivCover;
    public NetworkImageView ivAvatar;
    public TextView tvNickName;
    public QuLottieAnimationView lottieHot;
    public DinAlternateBoldTextView tvViewCount;

    public FollowLiveItemViewHolder(View itemView) {
        super(itemView);
        // Each lookup returns null when the inflated layout lacks that id, and the adapter
        // null-checks only ivAvatar and tvViewCount.
        cardView = itemView.findViewById(R.id.follow_item_card_view);
        ivCover = (NetworkImageView) itemView.findViewById(R.id.iv_cover);
        ivAvatar = (NetworkImageView) itemView.findViewById(R.id.civAvatar);
        tvNickName = (TextView) itemView.findViewById(R.id.tv_nickname);
        lottieHot = (QuLottieAnimationView) itemView.findViewById(R.id.lottie_hot);
        tvViewCount = (DinAlternateBoldTextView) itemView.findViewById(R.id.tv_view_count);
    }
}
