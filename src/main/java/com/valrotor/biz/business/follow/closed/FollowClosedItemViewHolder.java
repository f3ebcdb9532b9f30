/*
 * Holds the four views of a followed-room row, looked up once when the row is created, so that
 * FollowClosedAdapter can set avatar, nickname, grade badge and topic without searching again.
 */
package com.valrotor.biz.business.follow.closed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.minoto.biz.base.widget.GradeView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public class FollowClosedItemViewHolder extends RecyclerView.ViewHolder {
    public NetworkImageView civAvatar;
    public TextView tvName;
    public TextView tvDesc;
    public GradeView tvLevel;

    public FollowClosedItemViewHolder(View itemView) {
        super(itemView);
        civAvatar = itemView.findViewById(R.id.civAvatar);
        tvName = itemView.findViewById(R.id.tvName);
        // The grade badge comes from the view with id tvHostLevel.
        tvLevel = itemView.findViewById(R.id.tvHostLevel);
        tvDesc = itemView.findViewById(R.id.tvDesc);
    }
}
