/*
 * Binds followed live rooms into a two-column grid of square cards and opens the live room when a
 * card is tapped. The constructor computes one card side from the screen width. bindData applies
 * that side to each card, loads the cover, avatar, nickname and audience count, starts the hot
 * animation and installs the click handler. A click sets loader, room-state and room-source flags,
 * starts LiveActivity with the full data list and the tapped position, then reports the click
 * through reportItemClick.
 */
package com.valrotor.biz.business.follow.living;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.norvarel.qukan.ui.recycler.BaseAdvRecyclerViewAdapter;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.EnterRoomParams;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.enums.LiveRoomState;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.NumberUtils;
import com.minoto.biz.base.utils.RoomSourceUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.liveroom.LiveLoadManager;
import com.valrotor.biz.liveroom.manager.LiveRoomDataManager;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.live.R;

import java.util.HashMap;
import java.util.List;

public class FollowLiveAdapter extends BaseAdvRecyclerViewAdapter<RoomItem> {

    private int mRoomItemWidth;

    public FollowLiveAdapter(Context context, List<RoomItem> datas) {
        super(context, datas);
        // Side of a square card is the screen width minus 16dp margins on both sides and one 8dp
        // gap, split over two columns; for example at 1080px width and density 3, (1080 - 48*2 -
        // 24) / 2 = 480px.
        mRoomItemWidth = (ScreenUtil.getScreenWidth(App.get()) - ScreenUtil.dip2px(16.0F) * 2 - ScreenUtil.dip2px(8.0F)) / 2;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new FollowLiveItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.biz_live_follow_live_item, parent, false));
    }

    @Override
    public void bindData(RecyclerView.ViewHolder rawHolder, final int position) {
        if (!(rawHolder instanceof FollowLiveItemViewHolder)) {
            return;
        }
        // Null entries are skipped, which leaves a recycled holder showing whatever it last
        // displayed.
        final RoomItem homeRoomItem = datas.get(position);
        if (homeRoomItem == null) {
            return;
        }
        final FollowLiveItemViewHolder holder = (FollowLiveItemViewHolder) rawHolder;

        // Width and height both get the precomputed side on every bind, so each card stays square
        // whatever the layout file says.
        ViewGroup.LayoutParams lp = holder.cardView.getLayoutParams();
        lp.height = mRoomItemWidth;
        lp.width = mRoomItemWidth;
        holder.cardView.setLayoutParams(lp);

        if (homeRoomItem.anchorData != null) {
            String anchorImage = homeRoomItem.anchorData.formatAnchorImage;
            // Prefers the formatted cover image and falls back to the raw anchor image when the
            // formatted one is empty.
            holder.ivCover.setImage(TextUtils.isEmpty(anchorImage) ? homeRoomItem.anchorData.anchorImage : anchorImage);
        }
        if (holder.ivAvatar != null && homeRoomItem.anchorData != null
                && !TextUtils.isEmpty(homeRoomItem.anchorData.avatar)) {
            holder.ivAvatar.setImage(homeRoomItem.anchorData.avatar);
        }
        // The hot animation is made visible and started from the same URL on every bind, including
        // rebinds of recycled holders.
        holder.lottieHot.setVisibility(View.VISIBLE);
        holder.lottieHot.setRepeatCount(-1);
        holder.lottieHot.useHardwareAcceleration();
        holder.lottieHot.updateReset(false, "http://cdn.example/biz_live_lottie_hot_red.zip");
        holder.lottieHot.playAnimationByUrl("http://cdn.example/biz_live_lottie_hot_red.zip");
        holder.tvNickName.setText(homeRoomItem.anchorData != null ? homeRoomItem.anchorData.nickname : null);
        if (holder.tvViewCount != null) {
            holder.tvViewCount.setText(NumberUtils.formatNumber(homeRoomItem.roomData.audienceNum));
        }
        // The lambda captures position and homeRoomItem from this bind, and the whole adapter list
        // goes to LiveActivity, so the room page gets every followed room together with the tapped
        // index.
        holder.itemView.setOnClickListener(v -> {
            QuLogUtils.d("view clicked, position is:" + position + ", total live size:" + datas.size());
            LiveLoadManager.getInstance().setFromFollow(true, 10);
            LiveLoadManager.getInstance().setPage(2);
            EnterRoomParams params = new EnterRoomParams().setPosition(position);
            LiveActivity.startLiveRoomActivity(holder.itemView.getContext(), datas, params);
            LiveRoomDataManager.getInstance().setLiveRoomStatus(LiveRoomState.kLRSClickCover);
            RoomSourceUtils.getInstance().setRoomSource(2);
            reportItemClick(position, homeRoomItem);
        });
    }

    /**
     * Returns the adapter's own list reference, so changes made through it change what the adapter
     * shows.
     */
    public List<RoomItem> getDates() {
        return datas;
    }

    private void reportItemClick(int position, RoomItem roomItem) {
        if (roomItem == null) {
            return;
        }

        QuLogUtils.d("reportItemClick pos:" + position);
        HashMap<String, Object> map = new HashMap<>();
        // indexnum is the adapter position captured when the card was bound.
        map.put("indexnum", position);
        map.put("roomid", roomItem.roomData.roomId);
        map.put("roomNid", roomItem.roomData.roomNid + "");
        map.put("title", roomItem.roomData.topic);
        map.put("recommendType", roomItem.recommendType + "");
        map.put("home_tabid", 1);
        map.put("home_tabtitle", "\u5173\u6ce8");
        map.put("room_redpacket", roomItem.hasRacket() ? "1" : "0");

        //"room_type": 房间渠道标识
        //"recommend_type": 推荐类型
        if (!TextUtils.isEmpty(roomItem.algorithmicGroup)) {
            // Only reached when algorithmicGroup is non-empty; otherwise neither of these two keys
            // is sent.
            map.put("room_type", "" + roomItem.userType);
            map.put("recommend_type", "" + roomItem.algorithmicGroup);
        }

        // isDelay receives the negation of LiveConfig.DEBUG, so reports are undelayed in debug
        // builds and delayed otherwise.
        new ReportUtils.Build()
                .page("/page/index/recommend")
                .event("index_roomeclick")
                .action("click")
                .extendInfo(map)
                .isDelay(!LiveConfig.DEBUG)
                .report();
    }
}
