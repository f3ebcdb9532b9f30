/*
 * Binds a mixed list of recommend-page items into a two-column grid, where each item's view type
 * (1 to 4) picks a layout in the constructor and a bind method in convert. Type 1 shows up to six
 * auto-rotating banners, type 2 fills two or three leaderboard views, and type 3 is a fixed
 * section title. Type 4 is a square room card with a cover, an optional corner tag and a click
 * that opens the live room. That click reads the room list stored by updateLiveData, which the
 * adapter keeps as shared state for finding the clicked index and the score sent with the request.
 */
package com.valrotor.live.business.home.recommend;

import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.valrotor.biz_basemodule.utils.ButtonUtils;
import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.biz_basemodule.utils.ReportUtils;
import com.valrotor.common_define.beans.BannerListBean;
import com.valrotor.common_define.beans.BoardListBean;
import com.valrotor.common_define.beans.RoomItem;
import com.valrotor.common_define.beans.RoomItemPositionBean;
import com.valrotor.common_define.beans.RoomRequestListBean;
import com.valrotor.common_define.beans.TabItem;
import com.valrotor.common_ui.utils.ScreenUtils;
import com.valrotor.lib.imageloader.ImageLoader;
import com.valrotor.lib.imageloader.ImageUrlUtils;
import com.valrotor.live.R;
import com.valrotor.live.business.home.recommend.bean.RecommendPageItem;
import com.valrotor.live.ui.holder.BannerHolder;
import com.minoto.biz.base.utils.NumberUtils;
import com.valrotor.live.widget.BoardItemView;
import com.valrotor.live.widget.NetBitmapTarget;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.wlf.filedownloader.base.Log;

public class RecommendAdapter extends BaseMultiItemQuickAdapter<RecommendPageItem, BaseViewHolder> {
    // 关注列表的主播卡片宽度
    private int mRoomItemWidth;
    // 所有直播数据列表
    private List<RoomItem> mLivingData;

    /**
     * Registers one layout per view type before any binding happens, then precomputes the card
     * side length. It takes the screen width, subtracts two 10dp edge margins and one 5dp gap
     * between the columns, and halves the result. For example, a 1080px screen at 3x density gives
     * (1080 - 60 - 15) / 2 = 502px.
     */
    public RecommendAdapter(List data) {
        super(data);
        // 第一个参数 view的type 也就是RecommendPageItem调用GetItemType()返回的type  第二个参数 view的资源Id
        addItemType(1, R.layout.recommend_banner_item);
        addItemType(2, R.layout.recommend_leader_board_item);
        addItemType(3, R.layout.layout_recommend_title);
        addItemType(4, R.layout.follow_recommend_item);

        int edgeMargin = ScreenUtil.dip2px(10.f);
        int itemMargin = ScreenUtil.dip2px(5.f);
        mRoomItemWidth = (ScreenUtil.getScreenWidth(App.get()) - edgeMargin * 2 - itemMargin) / 2;
    }

    /**
     * Keeps the caller's list reference as it is. The card click handler reads it later, so it
     * must be set before any card is tapped.
     */
    public void updateLiveData(List<RoomItem> liveData) {
        mLivingData = liveData;
    }

    /**
     * View types other than 1 to 4 fall through and are left unbound.
     */
    @Override
    protected void convert(BaseViewHolder helper, RecommendPageItem item) {
        //绑定输入数据到View中  item对应的是RecommendPageItem对象
        switch (helper.getItemViewType()) {
            case 1:
                bindRecommendBannerData(helper, item);
                break;
            case 2:
                bindRecommendBoardItemData(helper, item);
                break;
            case 3:
                bindRecommendTitleItemData(helper);
                break;
            case 4:
                bindRecommendData(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * The banner is hidden when the bean, its list, or the list's contents are missing.
     */
    private void bindRecommendBannerData(BaseViewHolder helper, RecommendPageItem item) {
        LogUtil.D("bindRecommendBannerData");
        BannerListBean data = item.bannerListBean;
        ConvenientBanner banner = helper.getView(R.id.convenientBanner);

        if (data != null && data.banners != null && !data.banners.isEmpty()) {
            banner.setVisibility(View.VISIBLE);
            List bannerList = new ArrayList<>();
            // Caps the pages at six: with nine banners, only the first six are shown.
            if (data.banners.size() <= 6) {
                bannerList.addAll(data.banners);
            } else {
                bannerList.addAll(data.banners.subList(0, 6));
            }

            banner.setPages(BannerHolder::new, bannerList)
                    .setPageIndicator(new int[]{R.drawable.shape_homepage_banner_default, R.drawable.shape_homepage_banner_select})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            // Rotation starts only when there is more than one page and the banner is not already
            // turning, so rebinding the same holder does not start it twice. Pages turn every 5000
            // ms.
            if (!banner.isTurning() && bannerList.size() > 1) {
                banner.startTurning(5000);
            }
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * The title row is static: it shows the same icon and string on every bind and never reads the
     * item.
     */
    private void bindRecommendTitleItemData(BaseViewHolder helper) {
        LogUtil.D("bindRecommendTitleItemData");
        ImageView imgView = helper.getView(R.id.iv_img);
        imgView.setImageResource(R.drawable.ic_recommend_live);
        TextView titleView = helper.getView(R.id.tv_title);
        titleView.setText(R.string.all_lives);
    }

    /**
     * The first two board entries are read unconditionally, so the list must hold at least two.
     * The third view appears only when a third entry exists.
     */
    private void bindRecommendBoardItemData(BaseViewHolder helper, RecommendPageItem item) {
        LogUtil.D("bindRecommendBoardItemData");
        //排行榜对应的view
        BoardItemView boardItemView1 = helper.getView(R.id.view1);
        BoardItemView boardItemView2 = helper.getView(R.id.view2);
        BoardItemView boardItemView3 = helper.getView(R.id.view3);

        BoardListBean data = item.boardListBean;
        //获取第一条排行榜
        boardItemView1.updateBoardView(data.banners.get(0));
        //获取第二条排行榜
        boardItemView2.updateBoardView(data.banners.get(1));

        // Only the last visible board view lacks a separator, so view 2 shows one only when view 3
        // follows it.
        if (data.banners.size() >= 3) {
            boardItemView3.setVisibility(View.VISIBLE);
            boardItemView2.showSeparator();
            //获取第三条排行榜
            boardItemView3.updateBoardView(data.banners.get(2));
            boardItemView3.hideSeparator();
        } else {
            boardItemView3.setVisibility(View.GONE);
            boardItemView2.hideSeparator();
        }
    }

    /**
     * Sizes the card, loads the cover, shows at most one tag image, fills the title and audience
     * count, and installs the click that opens the live page.
     */
    private void bindRecommendData(BaseViewHolder helper, RecommendPageItem item) {
        LogUtil.D("bindRecommendData");

        View cardLayout = helper.getView(R.id.follow_recommend_item_card_view);
        // The cast matches the GridLayoutManager the recycler uses. Width and height both get
        // mRoomItemWidth, which makes the card square.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) cardLayout.getLayoutParams();
        //给卡片设置大小
        params.height = mRoomItemWidth;
        params.width = mRoomItemWidth;
        //设置给View，调用此方法后，View将Layout到新大小
        cardLayout.setLayoutParams(params);

        //封面图片View
        ImageView coverImg = helper.getView(R.id.iv_cover);
        //封面图片
        String url = item.roomItem.anchorData.formatAnchorImage;
        // Uses the preformatted image URL when present, otherwise it formats the raw anchorImage
        // with a size.
        ImageLoader.load(TextUtils.isEmpty(url) ? ImageUrlUtils.formatImageUrlWithSize(item.roomItem.anchorData.anchorImage) : url, coverImg);

        ImageView ivLeftTopTag = helper.getView(R.id.iv_left_top_tag);
        ImageView ivTag = helper.getView(R.id.iv_tag);
        ImageView ivHourTag = helper.getView(R.id.iv_hour_tag);
        //设置标签
        if (item.roomItem != null && item.roomItem.positionses != null
                && item.roomItem.positionses.size() > 0 && item.roomItem.positionses.get(0) != null) {//新的标签接口
            // All three tag views are hidden first, so a recycled holder keeps no tag from an
            // earlier room. When the positions list has a first entry, that entry wins over
            // userType and tags.
            ivLeftTopTag.setVisibility(View.GONE);
            ivTag.setVisibility(View.GONE);
            ivHourTag.setVisibility(View.GONE);

            RoomItemPositionBean bean = item.roomItem.positionses.get(0);
            if (!TextUtils.isEmpty(bean.imageUrl)) {
                //非http开头的地址为Base64编码，需先解码
                if (!bean.imageUrl.startsWith("http")) {
                    // A non-http imageUrl is Base64 text; it is decoded before loading. The view
                    // is sized from the bean even when the decode comes back empty.
                    String decodedUrl = createBase64ImgUrl(bean.imageUrl);
                    if (!TextUtils.isEmpty(decodedUrl)) {
                        ImageLoader.load(decodedUrl, ivLeftTopTag);
                    }
                    createImgSize(helper, ivLeftTopTag, bean);
                } else {
                    // In this branch, Glide delivers the bitmap into a NetBitmapTarget built from
                    // the view, URL and bean. createImgSize is not called here.
                    String httpUrl = bean.imageUrl.replace("https", "http");
                    if (!TextUtils.isEmpty(httpUrl)) {
                        NetBitmapTarget target = new NetBitmapTarget(ivLeftTopTag, httpUrl, bean);
                        Glide.with(helper.itemView.getContext())
                                .asBitmap().load(httpUrl).into(target);
                    }

                }
            }
        } else {//老的标签接口
            ivLeftTopTag.setVisibility(View.GONE);
            ivTag.setVisibility(View.GONE);
            ivHourTag.setVisibility(View.GONE);

            // userType 1 shows the hour-ranking image; all other rooms fall back to the first tag
            // string.
            if (item.roomItem.userType == 1) {
                ImageLoader.load("https://img.vendor.example/Rankinglist/anchorHourRanking.png", ivHourTag);
                ivHourTag.setVisibility(View.VISIBLE);
            } else {
                if (item.roomItem != null && item.roomItem.tags != null
                        && !item.roomItem.tags.isEmpty()) {
                    // The tag string is comma-separated and its third field is a Base64 URL. For
                    // "a,b,c", "c" is decoded; with fewer than three fields, no tag is shown.
                    String[] tagInfo = item.roomItem.tags.get(0).split(",");
                    if (tagInfo != null && tagInfo.length >= 3) {
                        String decodedUrl = createBase64ImgUrl(tagInfo[2]);
                        LogUtil.D("origin url:" + tagInfo[2] + ", decodedUrl:" + decodedUrl);
                        if (!TextUtils.isEmpty(decodedUrl)) {
                            ImageLoader.load(decodedUrl, ivTag);
                            ivTag.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        //直播标题
        helper.<TextView>getView(R.id.tv_title).setText(item.roomItem.roomData.topic);
        //直播人数
        helper.setText(R.id.tv_view_count, NumberUtils.formatNumber(item.roomItem.roomData.audienceNum));

        //直播列表点击跳转直播间
        helper.itemView.setOnClickListener(v -> {
            // A second click on the same view id within 1000 ms is ignored.
            if (ButtonUtils.isFastClick(v.getId(), 1000)) {
                return;
            }

            //被点击的直播间数据
            RoomItem roomItem = item.roomItem;
            //点击的直播item 在直播间数据列表中的列表项位置
            int position = mLivingData.indexOf(roomItem);
            // position comes from equals-based lookup in the shared live list. It is -1 when this
            // card's room is absent from the list given to updateLiveData.
            LogUtil.D("view clicked, position is:" + position + ", total live size:" + mLivingData.size());

            //直播间网络请求对象
            RoomRequestListBean mRoomRequestListBean = new RoomRequestListBean();
            // The request bean tells the live page how to fetch more rooms: tab type 1, id "1",
            // path "/v1/data/tab", with hasMore set.
            TabItem tabItem = new TabItem();
            tabItem.type = 1;
            tabItem.tabId = "1";
            tabItem.url = "/v1/data/tab";
            mRoomRequestListBean.mTabItem = tabItem;

            // 数据列表为空时score传-1
            if (mLivingData.isEmpty()) {
                // When the list is not empty, the score of its last room is sent instead.
                mRoomRequestListBean.score = "-1";
            } else {
                mRoomRequestListBean.score = mLivingData.get(mLivingData.size() - 1).score;
            }
            mRoomRequestListBean.type = 1;
            mRoomRequestListBean.hasMore = true;

            // Opens "/page/live" with the whole room list, the clicked index and the request bean,
            // using the card's context.
            ARouter.getInstance().build("/page/live").withObject("nav_arg_room_items", mLivingData).
                    withInt("nav_arg_room_index", position).
                    withObject("nav_arg_room_request_list", mRoomRequestListBean).
                    navigation(helper.itemView.getContext());

            if (roomItem != null && roomItem.roomData != null) {
                // The reported index is 1-based: the first room reports "1", and a room not found
                // reports "0".
                reportItemClick("" + (position + 1), roomItem.roomData.roomId, roomItem.roomData.topic);
            }
        });
    }

    /**
     * Base64-decodes the text into bytes and builds a string with the platform default charset,
     * then URL-decodes it as UTF-8. If the encoding is unsupported, it returns an empty string,
     * which callers treat as nothing to load.
     */
    private String createBase64ImgUrl(String originalUrl) {
        String decodedUrl = new String(Base64.decode(originalUrl.getBytes(), Base64.DEFAULT));
        String directory = "";
        try {
            directory = URLDecoder.decode(decodedUrl, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return directory;
    }

    /**
     * Sets the tag size in dp from the bean and falls back to 42 by 18 dp when a dimension is 0.
     * It writes into the view's existing FrameLayout params, then makes the view visible.
     */
    private void createImgSize(BaseViewHolder helper, ImageView imageView, RoomItemPositionBean bean) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        if (bean.width != 0) {
            params.width = ScreenUtils.dip2px(helper.itemView.getContext(), bean.width);
        } else {
            params.width = ScreenUtils.dip2px(helper.itemView.getContext(), 42);
        }
        if (bean.height != 0) {
            params.height = ScreenUtils.dip2px(helper.itemView.getContext(), bean.height);
        } else {
            params.height = ScreenUtils.dip2px(helper.itemView.getContext(), 18);
        }
        imageView.setVisibility(View.VISIBLE);
        Log.d("dev_user", "tag size:" + imageView.getWidth() + "," + imageView.getHeight());
    }

    /**
     * Sends an immediate click event under "/page/index/recommend", carrying the index, room id
     * and title.
     */
    private void reportItemClick(String position, String roomId, String title) {
        HashMap<String, String> map = new HashMap<>(3);
        map.put("indexnum", position);
        map.put("roomid", roomId);
        map.put("title", title);
        ReportUtils.reportEventImmediate("/page/index/recommend", "index_roomeclick", "click", map);
    }
}
