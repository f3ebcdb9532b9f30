/*
 * Binds followed rooms to rows: the avatar and nickname come from the anchor data, a grade badge
 * shows the anchor level, the room topic fills the description line, and tapping a row opens that
 * anchor's profile. Rows are created from the follow-closed item layout and held by
 * FollowClosedItemViewHolder, whose fields bindData fills for each position from the inherited
 * datas list.
 */
package com.valrotor.biz.business.follow.closed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvarel.qukan.ui.recycler.BaseAdvRecyclerViewAdapter;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.live.R;
import com.valrotor.live.ui.UserInfoActivity;

import java.util.List;

public class FollowClosedAdapter extends BaseAdvRecyclerViewAdapter<RoomItem> {

    public FollowClosedAdapter(Context context, List<RoomItem> roomItems) {
        super(context, roomItems);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new FollowClosedItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.biz_live_follow_closed_item, parent, false));
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position) {
        // Any other holder type is left untouched, so only rows built by getViewHolder are bound
        // here.
        if (!(holder instanceof FollowClosedItemViewHolder)) {
            return;
        }
        RoomItem item = datas.get(position);
        if (item == null) {
            return;
        }
        FollowClosedItemViewHolder itemHolder = (FollowClosedItemViewHolder) holder;
        if (itemHolder.itemView == null) {
            return;
        }
        // The avatar is set only when a non-empty URL exists.
        if (item.anchorData != null && !TextUtils.isEmpty(item.anchorData.avatar)) {
            itemHolder.civAvatar.setImage(item.anchorData.avatar);
        }
        // Starts at 0, so a row without anchor data still shows a level-0 grade badge, since 0
        // passes the check below.
        int anchorLevel = 0;
        if(item.anchorData != null){
            anchorLevel = item.anchorData.getAnchorLevel();
            itemHolder.tvName.setText(item.anchorData.getNickname());
            // Nickname is white in dark mode and a fixed dark colour otherwise.
            itemHolder.tvName.setTextColor(LiveConfig.get().isDarkMode() ? Color.WHITE : 0xFF202225);
        }
        // A negative level from getAnchorLevel skips the badge update.
        if (anchorLevel >= 0) {
            itemHolder.tvLevel.setHostGradeLevel(anchorLevel);
        }
        itemHolder.tvDesc.setText(item.roomData.topic);
        // The listener captures this item, so a tap opens the profile of the room bound here;
        // position is used only in the log line.
        itemHolder.itemView.setOnClickListener(v -> {
            QuLogUtils.d("view clicked, position is:" + position + ", total live size:" + datas.size());
            if (item.anchorData == null) {
                return;
            }
            Bundle bundle = new Bundle();
            // The profile screen receives the anchor's id under the key user_id.
            bundle.putLong("user_id",item.anchorData.userId);
            UserInfoActivity.startActivity(v.getContext(),bundle);
        });
    }
}
