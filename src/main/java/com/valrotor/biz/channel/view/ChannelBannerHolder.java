/*
 * Binds one banner entry into an image view for a carousel and decides what a tap on it does.
 * createView must run before UpdateUI because it inflates the layout and stores the image view
 * that UpdateUI later sizes, loads and wires. Each tap first reports the banner id. It then opens
 * a web page for type 3, or a live room for types 1 and 2 when room and anchor data are both
 * present. The width and height given to the constructor are used for every image load.
 */
package com.valrotor.biz.channel.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.minoto.biz.base.bean.AnchorData;
import com.minoto.biz.base.bean.BannerItem;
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
import java.util.Map;

public class ChannelBannerHolder implements Holder<BannerItem> {
    /**
     * Assigned only in createView and reused by UpdateUI, so UpdateUI needs createView to have run
     * on the same holder.
     */
    private NetworkImageView imageView;
    private int viewWidth;
    private int viewHeight;

    public ChannelBannerHolder(int viewWidth, int viewHeight){
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }
    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.biz_live_channel_banner, null);
        imageView = view.findViewById(R.id.iv_bannar);
        return view;
    }
    @Override
    public void UpdateUI(final Context context, int position, final BannerItem data) {
        // The size passed to the loader comes from the constructor, not from the view's measured
        // bounds.
        imageView.setImageWidthAndHeight(viewWidth, viewHeight)
                .setImage(data.imgUrl);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report is sent before the type check, so every tap is reported, including
                // taps that lead nowhere because of an unknown type or missing room data.
                reportBannerClick(data.id + "");
                // Type 3 opens the banner link in the in-app browser, passing the url and title
                // under the keys webview_url and webview_title.
                if (data.bannerType == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("webview_url", data.linkUrl);
                    bundle.putString("webview_title", data.title);
                    UqBrowserActivity.startActivity(context, bundle);
                } else if (data.bannerType == 1 || data.bannerType == 2) {
                    // A type 1 or 2 banner without both room data and anchor data does nothing on
                    // tap beyond the report.
                    if (data.roomData != null && data.anchorData != null) {
                        //快速进入
                        String playUrlTemp = data.roomData.playUrl;
                        String roomId = data.roomData.roomId;
                        // The integer id is turned into a string here and parsed back with
                        // Integer.valueOf further down, e.g. 1024 becomes "1024" and then 1024
                        // again in the new AnchorData.
                        String userId = data.anchorData.userId + "";
                        String avatar = data.anchorData.avatar;
                        String nickName = data.anchorData.nickname;
                        // Builds a fresh one-entry list holding new RoomItem, AnchorData and
                        // RoomData objects. Only play url, room id, room number, avatar, nickname
                        // and user id are copied into them, and that list is what the live room
                        // receives.
                        List<RoomItem> roomItems = new ArrayList<>();
                        RoomItem roomItem = new RoomItem();
                        AnchorData anchorData = new AnchorData();
                        anchorData.avatar = avatar;
                        anchorData.nickname = nickName;
                        anchorData.userId = Integer.valueOf(userId);
                        RoomData roomData = new RoomData();
                        roomData.playUrl = playUrlTemp;
                        roomData.roomId = roomId;
                        roomData.roomNum = data.roomData.roomNum;
                        roomItem.anchorData = anchorData;
                        roomItem.roomData = roomData;
                        roomItems.add(roomItem);
                        LiveActivity.startLiveRoomActivity(context, roomItems);
                    }
                }
            }
        });
    }

    /**
     * Logs the id, then hands a click event with a single bannerid parameter under the path
     * /page/index/recommend to ReportUtils.reportEventDelay.
     */
    private void reportBannerClick(String id) {
        QuLogUtils.d("Report", "reportBannerClick bannerId:" + id);
        Map<String, String> pa = new HashMap<>(1);
        pa.put("bannerid", id);
        ReportUtils.reportEventDelay("/page/index/recommend", "index_bannerclick", "click", pa);
    }
}
