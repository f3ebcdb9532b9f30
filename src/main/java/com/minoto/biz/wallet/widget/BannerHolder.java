/*
 * Renders one banner item for a ConvenientBanner carousel: createView inflates the card layout and
 * keeps its image and card views in fields, then UpdateUI loads the item's image at the size given
 * to the constructor and wires the card's click. A click always reports the banner id, then opens
 * a web page for banner type 3 or a live room for types 1 and 2; any other type only reports.
 * Because the views live in fields, UpdateUI binds nothing if createView has not run first.
 */
package com.minoto.biz.wallet.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.minoto.biz.base.bean.AnchorData;
import com.minoto.biz.base.bean.BannerItem;
import com.minoto.biz.base.bean.RoomData;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.GsonUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.biz.wallet.R;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.live.api.component.IComponentApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerHolder implements Holder<BannerItem> {

    private NetworkImageView imageView;
    private CardView cvBanner;

    private int viewWidth;
    private int viewHeight;

    /**
     * Width and height are handed to the image loader as the target size for every item this
     * holder shows.
     */
    public BannerHolder(int width,int height){
        viewWidth = width;
        viewHeight = height;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.biz_live_item_recharge_bannar,null);
        imageView = view.findViewById(R.id.iv_bannar);
        cvBanner = view.findViewById(R.id.cv_bannar);
        return view;
    }

    @Override
    public void UpdateUI(final Context context, int position, final BannerItem data) {
        if(imageView != null){
            // Images are drawn with a corner radius of 6.
            imageView.setImageWidthAndHeight(viewWidth,viewHeight).setRoundingRadius(6).setImage(data.imgUrl);
        }
        if(cvBanner != null){
            // The listener is replaced on each bind, so it acts on the data of the latest position
            // shown.
            cvBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportBannerClick(""+data.id);
                    if(data.bannerType == 3){
                        // A web banner without a link does nothing beyond the report.
                        if(TextUtils.isEmpty(data.linkUrl)){
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("webview_url", data.linkUrl);
                        bundle.putString("webview_title", data.title);
                        UqBrowserActivity.startActivity(context, bundle);
                    } else if(data.bannerType == 1 || data.bannerType == 2){
                        // Both room and anchor data are required; if either is missing the click
                        // only reports.
                        if(data.roomData != null && data.anchorData != null){
                            String playUrl = data.roomData.playUrl;
                            String roomId = data.roomData.roomId;
                            String userId = ""+data.anchorData.userId;
                            String avatar = data.anchorData.avatar;
                            String nickname = data.anchorData.nickname;
                            // Builds a one-entry room list copying the play URL, room id and room
                            // number, plus the anchor's avatar, nickname and id.
                            List<RoomItem> roomList = new ArrayList<>();
                            RoomItem roomItem = new RoomItem();
                            AnchorData anchorData = new AnchorData();
                            anchorData.avatar = avatar;
                            anchorData.nickname = nickname;
                            // The id was turned into a string above and is parsed back to an
                            // Integer here.
                            anchorData.userId = Integer.valueOf(userId);
                            RoomData roomData = new RoomData();
                            roomData.playUrl = playUrl;
                            roomData.roomId = roomId;
                            roomData.roomNum = data.roomData.roomNum;
                            roomItem.anchorData = anchorData;
                            roomItem.roomData = roomData;
                            roomList.add(roomItem);
                            // getModule first checks that the component registered for IRootApi
                            // lists IComponentApi as a dependency, throwing otherwise, and returns
                            // the EmptyCompManager component when none is registered.
                            IComponentApi componentApi = UquCompManager.getModule(IComponentApi.class,IRootApi.class);
                            if(componentApi != null){
                                // The room list reaches the live activity as a JSON string.
                                componentApi.startLiveActivity(context, GsonUtils.toJson(roomList));
                            }
                        }
                    }
                }
            });
        }
    }

    private void reportBannerClick(String bannerId){
        QuLogUtils.d("Report","reportBannerClick bannerId:"+bannerId);
        // The report's extra info holds only the banner id under the key bannerid; page, event and
        // action are fixed.
        Map map = new HashMap<String,String>();
        map.put("bannerid",bannerId);
        ReportUtils
                .createBuild()
                .page("/page/index/recommend")
                .event("index_bannerclick")
                .action("click")
                .extendInfo(map)
                .report();
    }
}
