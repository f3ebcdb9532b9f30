/*
 * Builds and binds one page of a banner carousel. createView inflates a card holding an image and
 * keeps both as fields; UpdateUI then sizes and rounds the image and wires a click handler onto
 * the card. A click first reports the banner id. It then either opens the banner's link in the
 * in-app browser or enters the banner's live room, depending on bannerType.
 */
package com.valrotor.biz.business.recommend;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.minoto.biz.base.bean.AnchorData;
import com.minoto.biz.base.bean.BannerItem;
import com.minoto.biz.base.bean.EnterRoomParams;
import com.minoto.biz.base.bean.RoomData;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BannerHolder implements Holder<BannerItem> {

    /**
     * Passed to the image view as its width and height on every bind this holder performs.
     */
    private int viewWidth;
    private int viewHeight;
    private NetworkImageView imageView;
    private CardView cvBanner;

    public BannerHolder(int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    /**
     * The image and card are stored on this instance, so UpdateUI only has an effect after this
     * call.
     */
    @Override
    public View createView(Context context) {
        View imgView = LayoutInflater.from(context).inflate(R.layout.biz_live_item_home_bannar, null);
        imageView = imgView.findViewById(R.id.iv_bannar);
        cvBanner = imgView.findViewById(R.id.cv_bannar);

        return imgView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerItem data) {
        if(imageView != null) {
            imageView.setImageWidthAndHeight(viewWidth, viewHeight)
                    .setRoundingRadius(6)
                    .setImage(data.imgUrl);
        }

        if(cvBanner != null) {
            // A new listener replaces the old one on each bind, so a click always acts on the item
            // bound most recently.
            cvBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The report is sent before the type checks, so clicks that then do nothing
                    // (an empty link, missing room data or another type) are still counted.
                    reportBannerClick("" + data.id);

                    // 3: web page banner, 1 and 2: live room banners
                    if(data.bannerType == 3) {
                        // A web banner with no link ends here, after the report.
                        if(TextUtils.isEmpty(data.linkUrl)) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("webview_url", data.linkUrl);
                        bundle.putString("webview_title", data.title);
                        UqBrowserActivity.startActivity(context, bundle);
                    } else if(data.bannerType == 1 ||
                            data.bannerType == 2) {
                        // Both the room and the anchor are needed to build the room entry; if
                        // either is missing, the click ends after the report.
                        if (data.roomData == null || data.anchorData == null) {
                            return;
                        }

                        String pullUrl = data.roomData.playUrl;
                        String roomId = data.roomData.roomId;
                        // The id goes to a string here and is parsed back with Integer.valueOf
                        // below; for an id of 1024, both steps give 1024.
                        String userId = data.anchorData.userId + "";
                        String avatar = data.anchorData.avatar;
                        String accname = data.anchorData.nickname;

                        // Holds exactly one room, built from copied fields, so only the banner's
                        // own room is handed to the live activity.
                        List<RoomItem> roomList = new ArrayList<>();
                        RoomItem roomInfo = new RoomItem();

                        AnchorData anchorInfo = new AnchorData();
                        anchorInfo.avatar = avatar;
                        anchorInfo.nickname = accname;
                        anchorInfo.userId = Integer.valueOf(userId);

                        // Only playUrl, roomId and roomNum are copied from the banner's room data;
                        // other fields are left at their defaults.
                        RoomData roomData = new RoomData();
                        roomData.playUrl = pullUrl;
                        roomData.roomId = roomId;
                        roomData.roomNum = data.roomData.roomNum;

                        roomInfo.anchorData = anchorInfo;
                        roomInfo.roomData = roomData;

                        roomList.add(roomInfo);

                        // Channel id 0 is the only entry parameter set.
                        LiveActivity.startLiveRoomActivity(context, roomList,
                                new EnterRoomParams().setChannelId(0));
                    }
                }
            });
        }
    }

    /**
     * Sends one click event for the recommend page, with the banner id under the key "bannerid".
     */
    private void reportBannerClick(String bannerId) {
        QuLogUtils.d("Report", "reportBannerClick bannerId:" + bannerId);
        HashMap<String, Object> extInfo = new HashMap<>();
        extInfo.put("bannerid", bannerId);
        ReportUtils.createBuild()
                .page("/page/index/recommend")
                .event("index_bannerclick")
                .action("click")
                .extendInfo(extInfo)
                .report();
    }
}
