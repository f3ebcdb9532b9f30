/*
 * Shows a banner page for a BannerItem as a rounded image and routes a click by the item's
 * bannerType. Type 3 opens linkUrl in BrowserActivity with the item title, and types 1 and 2 open
 * the live page through ARouter with a one-room list built from the item's room and anchor data.
 * Every click first reports metric 104; other types, and live items missing data, stop after that
 * report. createView must run before UpdateUI, which uses the views cached there.
 */
package com.valrotor.live.ui.holder;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.holder.Holder;
import com.valrotor.biz_basemodule.utils.ReportUtils;
import com.valrotor.biz_basemodule.utils.YYConstants;
import com.valrotor.common_define.beans.AnchorData;
import com.valrotor.common_define.beans.BannerItem;
import com.valrotor.common_define.beans.RoomData;
import com.valrotor.common_define.beans.RoomItem;
import com.valrotor.common_ui.utils.ScreenUtils;
import com.valrotor.lib.imageloader.ImageLoader;
import com.valrotor.live.R;
import com.valrotor.live.activity.BrowserActivity;

import java.util.ArrayList;
import java.util.List;

public class BannerHolder implements Holder<BannerItem> {

    private ImageView imageView;
    /**
     * Both views are set in createView and used only by UpdateUI.
     */
    private CardView cvBannar;

    @Override
    public View createView(final Context context) {
        // Inflated with no parent, so the layout root's own layout params are dropped.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_bannar, null);
        imageView = view.findViewById(R.id.iv_bannar);
        cvBannar = view.findViewById(R.id.cv_bannar);
        return view;
    }

    @Override
    public void UpdateUI(final Context context, final int position, final BannerItem data) {
        // The corner radius of 6 dp is converted to pixels for the device's density; img_default
        // is the placeholder image.
        ImageLoader.loadRound(data.imgUrl, R.drawable.img_default, imageView
                , ScreenUtils.dip2px(context, 6.0F));

        cvBannar.setOnClickListener(v -> {
            // Reported before any branch, so clicks on other types and on live items missing data
            // are still counted.
            ReportUtils.reportMetric(104, data.linkUrl, position + "");
            if (data.bannerType == 3) {
                Bundle bundle = new Bundle();
                bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_URL, data.linkUrl);
                bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_TITLE, data.title);
                BrowserActivity.startActivity(context, bundle);
            } else if (data.bannerType == 1 || data.bannerType == 2) {
                // A live item needs both room and anchor data; without either, the click does
                // nothing beyond the metric.
                if (data.roomData == null || data.anchorData == null) {
                    return;
                }
                String liveUrl = data.roomData.playUrl;
                String roomId = data.roomData.roomId;
                // Converted to a string here and parsed back with Integer.valueOf below, so the id
                // must fit in an int: 1024 becomes "1024" and then 1024 again.
                String anchorId = data.anchorData.userId + "";
                String avatar = data.anchorData.avatar;
                String nickName = data.anchorData.nickname;

                // Builds new RoomItem, AnchorData and RoomData objects and copies only avatar,
                // nickname, userId, playUrl, roomId and roomNum; every other field keeps its
                // default.
                List<RoomItem> roomItems = new ArrayList<>();

                RoomItem roomItem = new RoomItem();
                AnchorData anchorData = new AnchorData();
                anchorData.avatar = avatar;
                anchorData.nickname = nickName;
                anchorData.userId = Integer.valueOf(anchorId);
                RoomData roomData = new RoomData();
                roomData.playUrl = liveUrl;
                roomData.roomId = roomId;
                roomData.roomNum = data.roomData.roomNum;
                roomItem.anchorData = anchorData;
                roomItem.roomData = roomData;
                roomItems.add(roomItem);

                // The list holds one room and the index is 0, so the live page opens that room;
                // withObject passes the list through ARouter's serialization service.
                ARouter.getInstance()
                        .build("/page/live")
                        .withObject("nav_arg_room_items", roomItems)
                        .withInt("nav_arg_room_index", 0)
                        .navigation(context);
            }
        });
    }

}
