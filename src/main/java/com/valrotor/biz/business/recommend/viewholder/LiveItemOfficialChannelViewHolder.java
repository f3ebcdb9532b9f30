/*
 * Caches the views of an official-channel live card: cover, line image, five avatar slots, title,
 * description, viewer count and a hot Lottie view. One-time styling happens in the constructor, so
 * code that binds each row only needs to set content.
 */
package com.valrotor.biz.business.recommend.viewholder;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

public class LiveItemOfficialChannelViewHolder extends RecyclerView.ViewHolder {

    public NetworkImageView ivCover;
    public NetworkImageView ivLine;
    public NetworkImageView[] ivAvatars;
    public TextView tvTitle;
    public TextView tvDesc;
    public DinAlternateBoldTextView tvViewCount;
    public QuLottieAnimationView lottieHot;

    public LiveItemOfficialChannelViewHolder(View itemView) {
        super(itemView);

        ivCover = (NetworkImageView) itemView.findViewById(R.id.ivCover);
        ivLine = (NetworkImageView) itemView.findViewById(R.id.ivLine);
        // Five fixed slots that map to ivAvatar through ivAvatar4; bind code that indexes this
        // array must stay within 0 to 4.
        ivAvatars = new NetworkImageView[5];
        ivAvatars[0] = (NetworkImageView) itemView.findViewById(R.id.ivAvatar);
        ivAvatars[1] = (NetworkImageView) itemView.findViewById(R.id.ivAvatar1);
        ivAvatars[2] = (NetworkImageView) itemView.findViewById(R.id.ivAvatar2);
        ivAvatars[3] = (NetworkImageView) itemView.findViewById(R.id.ivAvatar3);
        ivAvatars[4] = (NetworkImageView) itemView.findViewById(R.id.ivAvatar4);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        tvDesc = (TextView) itemView.findViewById(R.id.tvDesc);
        tvViewCount = (DinAlternateBoldTextView) itemView.findViewById(R.id.tvViewCount);
        lottieHot = itemView.findViewById(R.id.lottieHot);

        // Only the first avatar gets a white border 1 dp wide, which dip2px converts to pixels for
        // the screen density.
        ivAvatars[0].setBorder(ScreenUtils.dip2px(1.0f), Color.parseColor("#FFFFFF"));

        // The Lottie view may be absent from the layout; when it is present, it loops without end
        // and uses hardware acceleration.
        if (lottieHot != null) {
            lottieHot.setRepeatCount(ValueAnimator.INFINITE);
            lottieHot.useHardwareAcceleration();
        }
    }
}
