/*
 * Supplies the page views of a ConvenientBanner of RoomItem entries. createView inflates one card
 * with an image, and UpdateUI fills that card and sets a click that opens the live room. The room
 * list used on click comes from updateLiveRoomData, which has to be called before a page is
 * clicked. The width and height passed to the constructor size each image request.
 */
package com.valrotor.biz.business.recommend.viewholder;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.minoto.biz.base.bean.EnterRoomParams;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.RoomSourceUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;

public class LoopBannerHolder implements Holder<RoomItem> {
    private NetworkImageView imageView;
    private List<RoomItem> liveDatas;
    private CardView cvBanner;
    private int viewWidth;
    private int viewHeight;

    public LoopBannerHolder(int width, int height){
        super();
        this.viewWidth = width;
        this.viewHeight = height;
    }
    @Override
    public View createView(Context context) {
        // Inflated with a null parent, so inflate applies no parent layout params. UpdateUI
        // touches only the views stored here and skips any that are still null.
        View view = LayoutInflater.from(context).inflate(R.layout.biz_live_item_home_bannar, null);
        imageView = (NetworkImageView) view.findViewById(R.id.iv_bannar);
        cvBanner = (CardView)view.findViewById(R.id.cv_bannar);
        return view;
    }

    @Override
    public void UpdateUI(final Context context, final int position, RoomItem data) {
        if (imageView != null){
            // The image is requested at the constructor's width and height with a rounding radius
            // of 6.
            imageView.setImageWidthAndHeight(viewWidth, viewHeight).setRoundingRadius(6).setImage(data.anchorData.anchorImage);
        }
        if (cvBanner != null){
            cvBanner.setOnClickListener(view -> {
                // The double-click check and the click report both run before the early return. A
                // fast second tap is therefore still reported but does not open a room.
                boolean isFastDoubleClick = ViewUtils.isFastDoubleClick(cvBanner.getId());
                reportFirstTurnCardClick();
                if (isFastDoubleClick) {
                    return;
                }
                // Copies the stored list into a new ArrayList for the room screen; a later
                // updateLiveRoomData call replaces the field, not this copy.
                List<RoomItem> beans = new ArrayList<>();
                beans.addAll(liveDatas);
                RoomSourceUtils.getInstance().setRoomSource(1001);
                // Opens the room at this page's banner position within the copied list, with
                // channel id 0.
                LiveActivity.startLiveRoomActivity(context, beans, new EnterRoomParams().setPosition(position).setChannelId(0));
            });
        }
    }


    public void updateLiveRoomData(List<RoomItem> liveDatas) {
        this.liveDatas = liveDatas;
    }

    private void reportFirstTurnCardClick() {
        ReportUtils.reportEventDelay("/page/main/home", "first_turn_card_click", "click");
    }

}
