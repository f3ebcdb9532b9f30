/*
 * Builds one page of a rotating banner of hot live rooms. createView inflates the page layout and
 * caches its child views in fields, and UpdateUI then fills them from one RoomItem: cover image,
 * topic, optional red-packet tag, formatted audience count and a looping hot animation. UpdateUI
 * also sets a click handler that opens the live room activity with the full room list passed in
 * through updateLiveRoomData. So createView must run before UpdateUI, and updateLiveRoomData must
 * be called before any click.
 */
package com.valrotor.biz.business.recommend.viewholder;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.minoto.biz.base.bean.EnterRoomParams;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.NumberUtils;
import com.minoto.biz.base.utils.RoomSourceUtils;
import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;

public class LoopHotAnchorBannerHolder implements Holder<RoomItem> {
    private NetworkImageView imageView;
    private CardView cvBanner;
    /**
     * Pixel size handed to the image loader so the cover is requested at the banner's own
     * dimensions.
     */
    private int viewWidth;
    private int viewHeight;
    public TextView tvName;
    public NetworkImageView ivRedPacketBottom;
    public DinAlternateBoldTextView tvViewCount;
    public QuLottieAnimationView lottieHot;
    /**
     * Full room list shown by the banner, set by updateLiveRoomData; the page position passed to
     * UpdateUI indexes into it when a room is opened.
     */
    private List<RoomItem> liveDatas;

    public LoopHotAnchorBannerHolder(int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    @Override
    public View createView(Context context) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied here; the
        // banner library attaches the returned view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.biz_live_item_home_hot_anchor,null);
        imageView = inflate.findViewById(R.id.hot_anchor_iv_bannar);
        cvBanner = inflate.findViewById(R.id.hot_anchor_cv_bannar);
        tvName = inflate.findViewById(R.id.hot_anchor_tv_nickname);
        ivRedPacketBottom = inflate.findViewById(R.id.hot_anchor_iv_red_packet_bottom);
        tvViewCount = inflate.findViewById(R.id.hot_anchor_tv_view_count);
        lottieHot = inflate.findViewById(R.id.hot_anchor_lottie_hot);

        return inflate;
    }

    @Override
    public void UpdateUI(Context context,int position,RoomItem item) {
        if (imageView != null) {
            imageView.setImageWidthAndHeight(viewWidth, viewHeight)
                .setRoundingRadius(6)
                .setImage(item.anchorData.anchorImage);
        }
        ViewUtils.setText(tvName, item.getRoomTopic());
        // The tag view is only made visible here; its placeholder and error image is the local
        // red-packet icon while packetIcon loads.
        if (item.hasRacket()) {
            ivRedPacketBottom.setPlaceHolderAndError(R.drawable.biz_redpacket_home_tag_icon)
                .setImage(item.packetIcon);
            ivRedPacketBottom.setVisibility(View.VISIBLE);
        }
        ViewUtils.setText(tvViewCount,NumberUtils.formatNumber(item.getAudienceNum()));

        lottieHot.useHardwareAcceleration();
        lottieHot.setVisibility(View.VISIBLE);
        // A repeat count of -1 is Lottie's infinite value, so the hot animation loops for as long
        // as the page is shown.
        lottieHot.setRepeatCount(-1);
        lottieHot.useHardwareAcceleration();

        lottieHot.updateReset(false, "http://cdn.example/biz_live_lottie_hot_red.zip");
        lottieHot.playAnimationByUrl("http://cdn.example/biz_live_lottie_hot_red.zip");

        if (cvBanner != null) {
            cvBanner.setOnClickListener(v-> {
                // The fast-click check is taken before reporting, so every tap is reported but a
                // rapid second tap returns before a second room is opened.
                boolean isFastClick = ViewUtils.isFastDoubleClick(cvBanner.getId());
                reportFirstTurnCardClick();
                if (isFastClick) {
                    return;
                }
                // The list is copied, so later changes to the list held in liveDatas do not change
                // the one handed to the room activity.
                List<RoomItem> clickPositionList = new ArrayList<>();
                clickPositionList.addAll(liveDatas);
                RoomSourceUtils.getInstance().setRoomSource(1001);
                // position is the index of this banner page, captured when UpdateUI ran, and
                // selects which room in the copied list is entered; the channel id is 0.
                LiveActivity.startLiveRoomActivity(context, clickPositionList, new EnterRoomParams().setPosition(position).setChannelId(0));
            });
        }
    }


    /**
     * Holds the caller's list rather than a copy; it is only copied at click time.
     */
    public void updateLiveRoomData(List<RoomItem> liveDatas) {
        this.liveDatas = liveDatas;

    }

    /**
     * 点击主播轮播图中第一页卡片
     */
    private void reportFirstTurnCardClick() {
        ReportUtils.reportEventDelay("/page/main/home", "first_turn_card_click", "click");
    }
}
