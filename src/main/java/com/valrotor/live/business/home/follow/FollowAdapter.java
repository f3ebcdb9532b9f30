/*
 * Binds the follow page's flat list of FollowPageItem rows into four grid layouts chosen by item
 * type: 1 is the live header, 2 a live room card, 4 the recommend header and 3 a recommended room
 * card. Room cards are made square, with a side computed once from the screen width. The fragment
 * passes in the full live and recommended room lists through updateLiveData and
 * updateRecommendData. Click handlers read those lists at tap time and open the live page with the
 * list, the tapped room's index and a request bean.
 */
package com.valrotor.live.business.home.follow;

import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.valrotor.biz_basemodule.utils.ButtonUtils;
import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.common_define.beans.RoomItem;
import com.valrotor.common_define.beans.RoomRequestListBean;
import com.valrotor.common_define.beans.TabItem;
import com.valrotor.common_ui.widget.CircleImageView;
import com.valrotor.lib.imageloader.ImageLoader;
import com.valrotor.lib.imageloader.ImageUrlUtils;
import com.valrotor.live.R;
import com.valrotor.live.business.home.follow.bean.FollowPageItem;
import com.minoto.biz.base.utils.NumberUtils;

import java.util.List;

public class FollowAdapter extends BaseMultiItemQuickAdapter<FollowPageItem,BaseViewHolder> {

    /**
     * Square side in pixels for each room card: half of the screen width minus two 10 dp edges and
     * one 5 dp gap. For example, if dip2px gives 3 px per dp, a 1080 px screen yields (1080 - 60 -
     * 15) / 2 = 502 after integer division.
     */
    private int mRoomItemWidth;//每个展示直播间的大小
    /**
     * Full list of followed live rooms, set by updateLiveData and read only inside the live-card
     * click handler, which passes it on to the live page.
     */
    private List<RoomItem> mLivingData;
    /**
     * Plays the same role as mLivingData for recommended rooms and is set by updateRecommendData.
     */
    private List<RoomItem> mRecommendData;

    public FollowAdapter(List data) {
        super(data);
        //关注页一共4中模板,item类型
        addItemType(1, R.layout.layout_follow_live_title);
        addItemType(2, R.layout.follow_live_item);
        addItemType(4, R.layout.layout_recommend_title);
        addItemType(3, R.layout.follow_recommend_item);
        //每个展示直播间的大小
        mRoomItemWidth = (ScreenUtil.getScreenWidth(App.get()) - ScreenUtil.dip2px(10.0f)*2- ScreenUtil.dip2px(5.0f))/2;
    }

    /**
     * Stores the reference as given and triggers no rebind, since the list is only consulted when
     * a live card is clicked.
     */
    public void updateLiveData(List<RoomItem> lives) {
        mLivingData  = lives;
    }

    public void updateRecommendData(List<RoomItem> recommends) {
        mRecommendData = recommends;
    }

    /**
     * Type 4, the recommend header, has no case here, so its layout is shown exactly as inflated.
     */
    @Override
    protected void convert(BaseViewHolder helper, FollowPageItem item) {
        switch (helper.getItemViewType()) {
            case 1: // live title
                bindLiveTitleItemData(helper, item);
                break;

            case 2: // live room
                bindLivingItemData(helper, item);
                break;

            case 3: // recommended room
                bindRecommendData(helper, item);
                break;

        }
    }

    /**
     * Type 1 header: a livingCount of zero or less hides the title row and shows the empty
     * placeholder. A positive count such as 3 shows the title with "(3)" appended and hides the
     * placeholder.
     */
    private void bindLiveTitleItemData(BaseViewHolder helper, FollowPageItem item) {
        LinearLayout llLiveTitle = helper.getView(R.id.ll_living_title);
        TextView tvLiveTitle = (TextView) helper.getView(R.id.tv_living_title);
        LinearLayout llLiveEmpty = helper.getView(R.id.ll_live_empty);
        //直播间数量
        if (item.livingCount <= 0) {
            tvLiveTitle.setText("直播中");
            llLiveEmpty.setVisibility(View.VISIBLE);
            llLiveTitle.setVisibility(View.GONE);
        } else {
            tvLiveTitle.setText("直播中(" + item.livingCount + ")");
            llLiveEmpty.setVisibility(View.GONE);
            llLiveTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Type 2 card: makes the card square, loads the cover, avatar and nickname, shows the
     * formatted audience count and sets a click that opens the live page.
     */
    private void bindLivingItemData(BaseViewHolder helper, FollowPageItem item) {
        View cardView = helper.getView(R.id.follow_live_item_card_view);
        // The cast holds because the fragment lays out the RecyclerView with a GridLayoutManager.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) cardView.getLayoutParams();
        lp.height = mRoomItemWidth;
        lp.width = mRoomItemWidth;//设置宽高
        cardView.setLayoutParams(lp);
        ImageView ivLiveCover = helper.getView(R.id.iv_cover);//直播间封面
        // Uses the preformatted cover URL when present; an empty or null one falls back to
        // anchorImage passed through ImageUrlUtils.formatImageUrlWithSize.
        String coverUrl = item.roomItem.anchorData.formatAnchorImage;
        coverUrl = TextUtils.isEmpty(coverUrl) ? ImageUrlUtils.formatImageUrlWithSize(item.roomItem.anchorData.anchorImage) : coverUrl;
        ImageLoader.load(coverUrl, ivLiveCover);

        CircleImageView ivAvatar = helper.getView(R.id.civ_avatar);
        ImageLoader.load(item.roomItem.anchorData.avatar, ivAvatar);

        TextView tvNickName = helper.getView(R.id.tv_nick_name);
        tvNickName.setText(item.roomItem.anchorData.nickname);

        helper.setText(R.id.tv_view_count, NumberUtils.formatNumber(item.roomItem.roomData.audienceNum));

        // A new listener is set on every bind, so the captured item is the one this holder
        // currently shows.
        helper.itemView.setOnClickListener(view -> {
            // Nothing is launched while the live list is empty, which also keeps the last-element
            // read below in range.
            if (mLivingData.isEmpty()){
                return;
            }
            // Drops the click when ButtonUtils.isFastClick reports one for this view id within the
            // 1000 ms window.
            if (ButtonUtils.isFastClick(view.getId(), 1000L)) {
                return;
            }
            RoomItem roomItem =  item.roomItem;
            // indexOf relies on RoomItem equality to locate the tapped room inside the full list.
            int index = mLivingData.indexOf(roomItem);
            LogUtil.D("view clicked, position is:" + index + ", total live size:" + mLivingData.size());

            // The request bean describes tab type 3 and carries the last room's score with hasMore
            // set to true. It travels through ARouter together with the list and the index.
            RoomRequestListBean roomItemRequestListBean = new RoomRequestListBean();
            TabItem tabItem = new TabItem();
            tabItem.type = 3;
            tabItem.tabId = "3";
            roomItemRequestListBean.mTabItem = tabItem;
            roomItemRequestListBean.score = mLivingData.get(mLivingData.size() - 1).score;
            roomItemRequestListBean.type = 3;
            roomItemRequestListBean.hasMore = true;
            ARouter.getInstance().build("/page/live")
                    .withObject("nav_arg_room_items", mLivingData)
                    .withInt("nav_arg_room_index", index)
                    .withObject("nav_arg_room_request_list", roomItemRequestListBean).navigation(helper.itemView.getContext());
        });

    }

    /**
     * Type 3 card: same sizing, cover and click flow as the live card, but it shows the room topic
     * instead of the nickname, has no avatar and draws from mRecommendData.
     */
    private void bindRecommendData(BaseViewHolder helper, FollowPageItem item) {
        View cardView = helper.getView(R.id.follow_recommend_item_card_view);
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) cardView.getLayoutParams();
        lp.height = mRoomItemWidth;
        lp.width = mRoomItemWidth;//设置宽高
        cardView.setLayoutParams(lp);
        ImageView ivLiveCover = helper.getView(R.id.iv_cover);//直播间封面
        String coverUrl = item.roomItem.anchorData.formatAnchorImage;
        coverUrl = TextUtils.isEmpty(coverUrl) ? ImageUrlUtils.formatImageUrlWithSize(item.roomItem.anchorData.anchorImage) : coverUrl;
        ImageLoader.load(coverUrl, ivLiveCover);

        TextView tvNickName = helper.getView(R.id.tv_title);
        tvNickName.setText(item.roomItem.roomData.topic);

        helper.setText(R.id.tv_view_count, NumberUtils.formatNumber(item.roomItem.roomData.audienceNum));

        helper.itemView.setOnClickListener(view -> {
            if (mRecommendData.isEmpty()){
                return;
            }
            if (ButtonUtils.isFastClick(view.getId(), 1000L)) {
                return;
            }
            RoomItem roomItem =  item.roomItem;
            int index = mRecommendData.indexOf(roomItem);
            LogUtil.D("view clicked, position is:" + index + ", total live size:" + mRecommendData.size());

            RoomRequestListBean roomItemRequestListBean = new RoomRequestListBean();
            TabItem tabItem = new TabItem();
            tabItem.type = 3;
            tabItem.tabId = "3";
            // Unlike the live card's request, this one also sets the tab URL.
            tabItem.url = "/v1/data/tab";
            roomItemRequestListBean.mTabItem = tabItem;
            roomItemRequestListBean.score = mRecommendData.get(mRecommendData.size() - 1).score;
            roomItemRequestListBean.type = 3;
            roomItemRequestListBean.hasMore = true;
            ARouter.getInstance().build("/page/live")
                    .withObject("nav_arg_room_items", mRecommendData)
                    .withInt("nav_arg_room_index", index)
                    .withObject("nav_arg_room_request_list", roomItemRequestListBean).navigation(helper.itemView.getContext());
        });
    }
}
