/*
 * Binds followed-anchor room items into list rows: cover image, a looping heat animation,
 * nickname, audience count, and a marker on the row whose room matches roomId. Each bind also
 * sends a cover-show report. When formGuide is set, replaceData picks one of the first three rows
 * at random, avoiding the current room, and that row briefly shows a guide tip with a random
 * background. setFormGuide must therefore be called before the data is replaced.
 */
package com.valrotor.biz.business.follow;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvarel.qukan.ui.view.baseView.QkFrameLayout;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.FollowBackBean;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.NumberUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

import java.util.Collection;
import java.util.List;
import java.util.Random;

/**
 * @Description: 我的关注主播的列表的Adapter
 */
public class MyFollowAnchorAdapter extends BaseQuickAdapter<RoomItem, BaseViewHolder>  {

    /**
     * Id of the room the viewer is in; it decides which row gets the card marker and which row the
     * guide tip avoids.
     */
    private String roomId;
    /**
     * Layout position of the row that shows the guide tip; -1 matches no row, so no tip shows
     * until replaceData picks one.
     */
    private int showTipsPosition = -1;
    private boolean formGuide;

    /**
     * Guide tip backgrounds, one picked at random for each tip shown.
     */
    private static final int []res = new int[]{
            R.drawable.biz_live_room_followback_guide_icon1,
            R.drawable.biz_live_room_followback_guide_icon2,
            R.drawable.biz_live_room_followback_guide_icon3,
            R.drawable.biz_live_room_followback_guide_icon4,
            R.drawable.biz_live_room_followback_guide_icon5,
            R.drawable.biz_live_room_followback_guide_icon6,
    };

    public MyFollowAnchorAdapter(List<RoomItem> data) {
        super(R.layout.biz_live_right_popup_follow_live_item, data);
    }

    public void setRoomId(String roomId){
        this.roomId = roomId;
    }

    public void setFormGuide(boolean formGuide){
        this.formGuide = formGuide;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, RoomItem roomItem) {
        // Rows without anchor data return early, so a recycled holder keeps the views it was last
        // bound with.
        if (roomItem == null || roomItem.anchorData == null) {
            return;
        }
        NetworkImageView imageView = viewHolder.getView(R.id.iv_cover);
        String avatar = roomItem.anchorData.formatAnchorImage;
        // Falls back to the raw image when the formatted one is null or empty.
        if(TextUtils.isEmpty(avatar)){
            avatar = roomItem.anchorData.anchorImage;
        }
        imageView.setRoundingRadius(ScreenUtils.dip2px(5)).setImage(avatar);

        // 主播热度动画
        QuLottieAnimationView quLottieAnimationView = viewHolder.getView(R.id.lottie_hot);
        quLottieAnimationView.setVisibility(View.VISIBLE);
        quLottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
        quLottieAnimationView.useHardwareAcceleration();
        quLottieAnimationView.updateReset(false, "http://liveimg.example/biz_live_lottie_hot_red.zip");
        quLottieAnimationView.playAnimationByUrl("http://liveimg.example/biz_live_lottie_hot_red.zip");

        TextView userName = viewHolder.getView(R.id.tv_nickname);
        userName.setText(roomItem.anchorData.nickname);
        TextView viewCount = viewHolder.getView(R.id.tv_view_count);
        if (viewCount != null && roomItem.roomData != null) {
            viewCount.setText(NumberUtils.formatNumber(roomItem.roomData.audienceNum));
        }

        QkFrameLayout cardView = viewHolder.getView(R.id.follow_item_card_view);
        // Only the current room's row shows the card overlay; other rows are set GONE explicitly
        // because holders are recycled.
        if (roomItem.roomData != null && TextUtils.equals(roomId, roomItem.roomData.roomId)) {
            cardView.setVisibility(View.VISIBLE);
        }else {
            cardView.setVisibility(View.GONE);
        }

        // Sent on every bind, so a row that scrolls back into view is reported again.
        ReportUtils.createBuild()
                .event("myattention_sidelist_cover_show")
                .appendExtendInfo("authorid", roomItem.anchorData.userId + "")
                .appendExtendInfo("sidelist_cover_position",viewHolder.getAdapterPosition() + "")
                .report();

        if(formGuide) {
            boolean isShow = viewHolder.getLayoutPosition() == showTipsPosition;
            // setGone shows the tip when isShow is true and hides it otherwise, which also clears
            // a tip left on a recycled row.
            viewHolder.setGone(R.id.ivGuideTips, isShow);
            if (isShow) {
                View view = viewHolder.getView(R.id.ivGuideTips);
                // Hides the tip 3.4 seconds after binding; a later rebind of the same row shows it
                // again.
                view.postDelayed(() -> view.setVisibility(View.GONE), 3400);
                viewHolder.setBackgroundRes(R.id.ivGuideTips, getRandomBackground());
                viewHolder.setText(R.id.ivGuideTips, getGuideTips());
            }
        }

    }

    private String getGuideTips(){
        FollowBackBean followBackBean = ApplicationUtils.getStartManager().getFollowbackConfig();
        if(followBackBean!=null && followBackBean.sidelistGuideTips!=null){
            return "" + followBackBean.sidelistGuideTips;
        }
        return "来看看我鸭";
    }
    private int getRandomBackground(){
        Random random = new Random();
        // res has six entries, so the index is 0 to 5, and the modulo keeps it below res.length.
        int index = random.nextInt(6);
        return res[index
                %res.length];
    }

    // 在前三个位置中随机选一个显示引导提示，避开当前所在的直播间
    private void setShowGuideTipsPosition(){
        if(EmptyCheckUtils.isListEmpty(getData())){
            return;
        }
        int size = getData().size();
        // Only the first three rows are candidates; a list of 10 items gives a pick from 0 to 2.
        size = Math.min(size, 3);
        Random random = new Random();
        showTipsPosition = random.nextInt(size);
        RoomItem roomItem = getData().get(showTipsPosition);
        if(roomItem ==null){
            return;
        }
        // The random pick stands unless that row is the current room.
        if(!roomItem.getRoomId().equals(roomId)){
            return;
        }
        // Moves the tip off the current room's row: 0 becomes 1, 1 becomes 0 and 2 becomes 1. With
        // a single item the tip moves to position 1, which no row has, so no tip shows.
        if(showTipsPosition ==0){
            showTipsPosition=1;
        }else if(showTipsPosition==1){
            showTipsPosition = 0;
        }else if(showTipsPosition==2){
            showTipsPosition = 1;
        }
    }
    @Override
    public void replaceData(Collection<? extends RoomItem> data) {
        // The tip row is chosen again on each full replacement, after the new data is in place.
        super.replaceData(data);
        if(formGuide){
            setShowGuideTipsPosition();
        }
    }
}
