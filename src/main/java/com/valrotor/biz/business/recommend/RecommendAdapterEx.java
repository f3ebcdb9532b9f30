/*
 * Builds the two-column recommend feed from a list of RecommendPageItem, where each item's type
 * picks a layout and a bind routine. Span sizes, view types and holder creation all key off the
 * same item type, and live items that are official-channel rooms get their own card type. The list
 * set by updateLiveData is the shared room list that every card click opens, so clicks are ignored
 * until it is set. The banner holder is held weakly so startTurning and stopTurning can drive the
 * banner carousel from outside. Clicks open LiveActivity and send analytics events through
 * ReportUtils.
 */
package com.valrotor.biz.business.recommend;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.norvarel.qukan.ui.recycler.BaseAdvRecyclerViewAdapter;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.BannerListBean;
import com.minoto.biz.base.bean.BoardListBean;
import com.minoto.biz.base.bean.EnterRoomParams;
import com.minoto.biz.base.bean.RecommendPageItem;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.RoomItemPositionBean;
import com.minoto.biz.base.bean.RoomListBean;
import com.minoto.biz.base.bean.RoomLoopBean;
import com.minoto.biz.base.bean.offocal.bean.OfficialChannelAnchor;
import com.minoto.biz.base.enums.LiveRoomState;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.NumberUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.biz.business.follow.LiveFollowActivity;
import com.valrotor.biz.business.recommend.viewholder.BannerViewHolder;
import com.valrotor.biz.business.recommend.viewholder.BoardViewHolder;
import com.valrotor.biz.business.recommend.viewholder.EnterRoomGuideViewHolder;
import com.valrotor.biz.business.recommend.viewholder.EnterRoomLoopViewHolder;
import com.valrotor.biz.business.recommend.viewholder.EnterRoomLoopViewHotAnchorHolder;
import com.valrotor.biz.business.recommend.viewholder.LiveItemOfficialChannelViewHolder;
import com.valrotor.biz.business.recommend.viewholder.LiveItemViewHolder;
import com.valrotor.biz.business.recommend.viewholder.LoopBannerHolder;
import com.valrotor.biz.business.recommend.viewholder.LoopHotAnchorBannerHolder;
import com.valrotor.biz.business.stream.StreamConfigHelper;
import com.valrotor.biz.channel.event.ChannelEventUtils;
import com.valrotor.biz.channel.holder.ChannelFollowHolder;
import com.bumptech.glide.request.target.CustomTarget;
import com.valrotor.biz.liveroom.manager.LiveRoomDataManager;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.task_red_packet.ITaskRedPacketManager;
import com.valrotor.live.app.LiveApp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Adapter for the recommend page; item views are made by getViewHolder and filled by bindData,
 * both keyed on the type from getAdvItemViewType.
 */
public class RecommendAdapterEx extends BaseAdvRecyclerViewAdapter<RecommendPageItem> {
    /**
     * Weak handle to the last bound banner holder, so the adapter does not keep a recycled view
     * alive; it is cleared in onViewRecycled and read by startTurning/stopTurning.
     */
    private WeakReference<BannerViewHolder> wpBannerViewHolder = null;

    /**
     * Room list handed to LiveActivity on every card click and appended to loop-banner data; it
     * stays null until updateLiveData is called, and while null or empty all room clicks do
     * nothing.
     */
    private List<RoomItem> mLivingData;
    /**
     * Page count of the last bound banner; start/stop turning only act when it is above 1.
     */
    private int bannerSize = 0;
    /**
     * Key passed to the stream widget and used to look up the stream manager when reporting
     * clicks.
     */
    private int hostHash;
    /**
     * Side length in pixels of each square room card, sized so two cards fit in a row.
     */
    private int mRoomItemWidth;

    /**
     * The raw list is passed to the base adapter, which exposes it as datas; all position checks
     * below read that list.
     */
    public RecommendAdapterEx(Context context, final List list, int hostHash) {
        super(context, list);
        this.hostHash = hostHash;
        // Screen width minus two 16dp side margins and one 8dp gap, halved; e.g. 1080px at density
        // 3 gives (1080 - 96 - 24) / 2 = 480.
        this.mRoomItemWidth = (ScreenUtil.getScreenWidth(App.get())-ScreenUtil.dip2px(16)*2-ScreenUtil.dip2px(8))/2;
    }

    /**
     * Installs a span lookup only when the RecyclerView uses a GridLayoutManager; any other layout
     * manager is left untouched.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Positions outside the data list, such as extra rows the base adapter may
                    // add, fall through to the full-width return below.
                    if (position >= 0 && position < datas.size()) {
                        RecommendPageItem item = datas.get(position);
                        if (item.getItemType() == RecommendPageItem.RECOMMEND_BANNER
                                || item.getItemType() == RecommendPageItem.RECOMMEND_LEADER_BOARD
                                || item.getItemType() == RecommendPageItem.RECOMMEND_LIVE_TITLE
                                || item.getItemType() == RecommendPageItem.RECOMMEND_FOLLOW) {
                            // Banner, leader board, title and follow rows take two spans, which is
                            // the full row in a two-column grid; every other type takes one span,
                            // one card.
                            return 2;
                        }
                        return 1;
                    }
                    // Out-of-range positions take the full row.
                    return 2;
                }
            });
        }
    }

    /**
     * Creates one holder type per item type by inflating its layout with attachToRoot false, so
     * the RecyclerView does the attaching.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecommendPageItem.RECOMMEND_BANNER: {
                return new BannerViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(com.valrotor.live.R.layout.biz_live_recommend_banner_item, parent, false));
            }
            case RecommendPageItem.RECOMMEND_LEADER_BOARD: {
                return new BoardViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(com.valrotor.live.R.layout.biz_live_recommend_leader_board_item, parent, false));
            }
            case RecommendPageItem.RECOMMEND_LIVE_ENTER_ROOM_GUIDE: {
                return new EnterRoomGuideViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(com.valrotor.live.R.layout.biz_live_enter_room_guide_item, parent, false));
            }
            case RecommendPageItem.RECOMMEND_LIVE_ENTER_ROOM_LOOP: {
                return new EnterRoomLoopViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(com.valrotor.live.R.layout.biz_live_enter_room_loop_item, parent, false));
            }
            case RecommendPageItem.RECOMMEND_HOME_HOT_ANCHOR_LIST: {
                return new EnterRoomLoopViewHotAnchorHolder(LayoutInflater.from(parent.getContext())
                        .inflate(com.valrotor.live.R.layout.biz_live_enter_room_loop_hot_anchor, parent, false));
            }

            case RecommendPageItem.RECOMMEND_LIVE_ITEM: {
                return new LiveItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(com.valrotor.live.R.layout.biz_live_recommend_item, parent, false));
            }
            case RecommendPageItem.RECOMMEND_FOLLOW: {
                return new ChannelFollowHolder(LayoutInflater.from(parent.getContext())
                        .inflate(com.valrotor.live.R.layout.biz_live_channel_item_follow, parent, false));
            }
            case RecommendPageItem.RECOMMEND_OFFICIAL_CHANNEL: {
                return new LiveItemOfficialChannelViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(com.valrotor.live.R.layout.biz_live_recommend_official_channel_item, parent, false));
            }
            // Types with no case here get no holder.
            default:
                return null;
        }
    }

    /**
     * Item type is read from the data, except that a live item whose room is an official channel
     * is switched to its own card type; out-of-range positions report the plain live-item type.
     */
    @Override
    public int getAdvItemViewType(int position) {
        if (position >= 0 && position < datas.size()) {
            if (isOfficialChannelType(datas.get(position))) {
                return RecommendPageItem.RECOMMEND_OFFICIAL_CHANNEL;
            }
            return datas.get(position).getItemType();
        }
        return RecommendPageItem.RECOMMEND_LIVE_ITEM;
    }

    /**
     * True only for a non-null item of live-item type whose room is present and says it is an
     * official-channel room.
     */
    private boolean isOfficialChannelType(RecommendPageItem recommendPageItem) {
        return recommendPageItem != null && recommendPageItem.getItemType() == RecommendPageItem.RECOMMEND_LIVE_ITEM
                && recommendPageItem.roomItem != null
                && recommendPageItem.roomItem.isOfficialChannelRoom();
    }

    /**
     * Dispatches on the holder's view type rather than the item's own type, so official-channel
     * rooms, stored as live items, reach bindRecommendOfficialChannelData.
     */
    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position) {
        if (position >= 0 && position < datas.size()) {
            switch (holder.getItemViewType()) {
                case RecommendPageItem.RECOMMEND_BANNER: {
                    bindRecommendBannerData(holder, position);
                    break;
                }
                case RecommendPageItem.RECOMMEND_LEADER_BOARD: {
                    bindRecommendBoardItemData(holder, position);
                    break;
                }
                case RecommendPageItem.RECOMMEND_LIVE_ENTER_ROOM_GUIDE: {
                    bindRecommendRoomGuideData(holder);
                    break;
                }
                case RecommendPageItem.RECOMMEND_LIVE_ENTER_ROOM_LOOP: {
                    bindRecommendRoomLoopData(holder, position);
                    break;
                }
                case RecommendPageItem.RECOMMEND_HOME_HOT_ANCHOR_LIST: {
                    bindRecommendHotAnchorLoopData(holder, position);
                    break;
                }

                case RecommendPageItem.RECOMMEND_LIVE_ITEM: {
                    bindRecommendData(holder, position);
                    break;
                }
                case RecommendPageItem.RECOMMEND_FOLLOW: {
                    bindFollowData(holder, position);
                    break;
                }
                case RecommendPageItem.RECOMMEND_OFFICIAL_CHANNEL: {
                    bindRecommendOfficialChannelData(holder, position);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * When the tracked banner holder is recycled, its weak reference is cleared so the adapter's
     * carousel controls stop reaching a view that may be rebound to other data.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        BannerViewHolder bannerViewHolder = getBannerViewHolder();
        if (holder instanceof BannerViewHolder) {
            // Compares by identity, so recycling a different banner holder leaves the tracked one
            // in place.
            if (bannerViewHolder == holder) {
                wpBannerViewHolder.clear();
            }
        }
    }

    /**
     * Delegates unchanged to the base adapter's count.
     */
    @Override
    public int getAdvItemCount() {
        return super.getAdvItemCount();
    }

    /**
     * Stores the caller's list by reference without copying; later changes to that list are seen
     * by clicks and loop data bound afterwards.
     */
    public void updateLiveData(List<RoomItem> liveData) {
        mLivingData = liveData;
    }

    /**
     * Fills the follow row only when its item is of follow type and carries a list bean; the click
     * handler is attached either way.
     */
    private void bindFollowData(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChannelFollowHolder) {
            ChannelFollowHolder followHolder = (ChannelFollowHolder) holder;
            if (datas.get(position).getItemType() == RecommendPageItem.RECOMMEND_FOLLOW &&
                    datas.get(position).liveListBean != null) {
                followHolder.setData(datas.get(position).liveListBean);
            }

            // The click opens LiveFollowActivity from the row's own context and then always sends
            // the follow-bar click event.
            followHolder.itemView.setOnClickListener(v -> {
                if (followHolder.itemView.getContext() != null) {
                    Intent intent = new Intent(followHolder.itemView.getContext(), LiveFollowActivity.class);
                    followHolder.itemView.getContext().startActivity(intent);
                }
                ChannelEventUtils.eventFollowBarClick();
            });
        }
    }

    /**
     * Fills the top banner carousel and records the holder and page count, which the public
     * turning methods rely on.
     */
    private void bindRecommendBannerData(RecyclerView.ViewHolder holder, int position) {
        QuLogUtils.d("bindRecommendBannerData");
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            // Remember this holder before any early return, so the turning methods can find it
            // even when the banner ends up hidden.
            wpBannerViewHolder = new WeakReference<>(bannerViewHolder);
            BannerListBean bannerListBean = datas.get(position).bannerListBean;
            // Without a banner widget there is nothing to fill or hide.
            if (bannerViewHolder.convenientBanner == null) {
                return;
            }
            // A missing or empty banner list hides the carousel instead of binding zero pages.
            if (bannerListBean == null || bannerListBean.banners == null || bannerListBean.banners.isEmpty()) {
                bannerViewHolder.convenientBanner.setVisibility(View.GONE);
                return;
            }
            bannerViewHolder.convenientBanner.setVisibility(View.VISIBLE);
            // The pages are copied into a new list, so the banner does not hold the bean's own
            // list; lists longer than six are trimmed to their first entries.
            List bannerBeans = new ArrayList<>();
            if (bannerListBean.banners.size() <= 6) {
                bannerBeans.addAll(bannerListBean.banners);
            } else {
                bannerBeans.addAll(bannerListBean.banners.subList(0, 5));
            }
            // Page size is the screen width minus 20dp of total margin, by a fixed 96dp height;
            // every BannerHolder made by the factory gets these sizes.
            int width = ScreenUtils.getScreenWidth(LiveApp.get()) - ScreenUtils.dip2px(LiveApp.get(), 20);
            int height = ScreenUtils.dip2px(bannerViewHolder.convenientBanner.getContext(), 96);
            bannerViewHolder.convenientBanner.setPages(() -> new BannerHolder(width, height),
                    bannerBeans)
                    .setPageIndicator(new int[]{
                            com.valrotor.live.R.drawable.biz_live_shape_homepage_banner_default,
                            com.valrotor.live.R.drawable.biz_live_shape_homepage_banner_select})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            // Saved for startTurning/stopTurning, which skip single-page banners.
            bannerSize = bannerBeans.size();
            // Auto-scroll every 5000 ms starts only when the banner is idle and has more than one
            // page, so rebinding does not restart a running carousel.
            if (bannerViewHolder.convenientBanner.isNotTurning() && bannerBeans.size() > 1) {
                bannerViewHolder.convenientBanner.startTurning(5000);
            }
        }
    }

    /**
     * Returns null both when no banner was ever bound and when the weak reference was cleared or
     * collected.
     */
    private BannerViewHolder getBannerViewHolder() {
        if (wpBannerViewHolder == null) {
            return null;
        }
        return wpBannerViewHolder.get();
    }

    /**
     * Resumes the banner's 5000 ms auto-scroll; it does nothing if no banner holder is reachable
     * or the last bound banner had one page or none.
     */
    public void startTurning() {
        BannerViewHolder bannerViewHolder = getBannerViewHolder();
        if (bannerViewHolder != null && bannerViewHolder.convenientBanner != null) {
            if (bannerSize > 1) {
                bannerViewHolder.convenientBanner.startTurning(5000);
            }
        }
    }

    /**
     * Pauses the banner's auto-scroll under the same conditions as startTurning.
     */
    public void stopTurning() {
        BannerViewHolder bannerViewHolder = getBannerViewHolder();
        if (bannerViewHolder != null && bannerViewHolder.convenientBanner != null) {
            if (bannerSize > 1) {
                bannerViewHolder.convenientBanner.stopTurning();
            }
        }
    }

    /**
     * Shows up to three leader-board entries; entries past the third are ignored.
     */
    private void bindRecommendBoardItemData(RecyclerView.ViewHolder holder, int position) {
        QuLogUtils.d("bindRecommendBoardItemData");
        if (holder instanceof BoardViewHolder) {
            BoardViewHolder boardViewHolder = (BoardViewHolder) holder;
            BoardListBean boardListBean = datas.get(position).boardListBean;
            if (boardListBean == null || DataUtils.isEmpty(boardListBean.banners)) {
                return;
            }
            // The first entry is always drawn once the list is non-empty; the second and third
            // views are updated only when the list is long enough.
            boardViewHolder.view1.updateBoardView(boardListBean.banners.get(0));
            if (boardListBean.banners.size() >= 2) {
                boardViewHolder.view2.updateBoardView(boardListBean.banners.get(1));
            }
            if (boardListBean.banners.size() >= 3) {
                boardViewHolder.view3.updateBoardView(boardListBean.banners.get(2));
            }
        }
    }

    /**
     * Guide card: a square image that, on click, opens the live room with the whole shared room
     * list.
     */
    private void bindRecommendRoomGuideData(RecyclerView.ViewHolder holder) {
        QuLogUtils.d("bindRecommendRoomGuideData");
        if (holder instanceof EnterRoomGuideViewHolder) {
            EnterRoomGuideViewHolder enterRoomGuideViewHolder = (EnterRoomGuideViewHolder) holder;
            View roomGuideView = enterRoomGuideViewHolder.ivGuide;
            if (roomGuideView == null) {
                return;
            }
            // The cast assumes the guide image sits in a FrameLayout; its size is set to the
            // square card width computed in the constructor.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) roomGuideView.getLayoutParams();
            layoutParams.height = mRoomItemWidth;
            layoutParams.width = mRoomItemWidth;
            roomGuideView.setLayoutParams(layoutParams);
            ImageLoader.with(roomGuideView.getContext()).load(
                    "http://cdn.example/biz_live_enter_room_banner.png").into(roomGuideView);
            // Fast double clicks and an empty shared room list both make the click do nothing.
            enterRoomGuideViewHolder.itemView.setOnClickListener(v -> {
                if (ViewUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (mLivingData == null || mLivingData.isEmpty()) {
                    return;
                }
                Random r = new Random();
                int index = r.nextInt(mLivingData.size());
                // No EnterRoomParams are passed here, unlike the room-card clicks, so no start
                // position is chosen; a first-card click event follows.
                LiveActivity.startLiveRoomActivity(enterRoomGuideViewHolder.itemView.getContext(), mLivingData);
                reportFirstCardClick();
            });
        }
    }

    /**
     * Loop card: a square carousel of room pages that scrolls every 1000 ms.
     */
    private void bindRecommendRoomLoopData(RecyclerView.ViewHolder holder, int position) {
        QuLogUtils.d("bindRecommendRoomLoopData");
        if (holder instanceof EnterRoomLoopViewHolder) {
            EnterRoomLoopViewHolder enterRoomLoopViewHolder = (EnterRoomLoopViewHolder) holder;
            View loopView = enterRoomLoopViewHolder.convenientBanner;
            if (loopView == null) {
                return;
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) loopView.getLayoutParams();
            layoutParams.height = mRoomItemWidth;
            layoutParams.width = mRoomItemWidth;
            loopView.setLayoutParams(layoutParams);

            // The loop bean is used without a null check, so a loop item must carry a bean with
            // non-null contents.
            RoomLoopBean dataList = datas.get(position).roomLoopBean;
            LoopBannerHolder roomLoopBannerHolder = new LoopBannerHolder(layoutParams.width, layoutParams.height);
            List<RoomItem> loopData = new ArrayList<>();
            // The holder receives the loop contents followed by the shared room list; e.g. 3 loop
            // rooms and 20 live rooms give it a 23-room list.
            loopData.addAll(dataList.contents);
            if (mLivingData != null && !mLivingData.isEmpty()){
                loopData.addAll(mLivingData);
            }
            roomLoopBannerHolder.updateLiveRoomData(loopData);
            // The factory returns the same holder object for every page, while the pages
            // themselves come only from the loop contents.
            enterRoomLoopViewHolder.convenientBanner.setPages(
                    () -> roomLoopBannerHolder,
                    dataList.contents);
            // Scrolling every 1000 ms starts only when idle and when there is more than one loop
            // page.
            if (enterRoomLoopViewHolder.convenientBanner.isNotTurning() && dataList.contents.size() > 1) {
                enterRoomLoopViewHolder.convenientBanner.startTurning(1000);
            }
        }
    }

    /**
     * Binds a standard room card: a square cover, border and left tag, PK tag, red-packet badge,
     * hot animation, title, audience count, click-to-enter and the stream preview widget.
     */
    private void bindRecommendData(RecyclerView.ViewHolder holder, int position) {
        QuLogUtils.d("bindRecommendData");
        RoomItem item = datas.get(position).roomItem;
        if (holder instanceof LiveItemViewHolder) {
            LiveItemViewHolder liveItemViewHolder = (LiveItemViewHolder) holder;
            NetworkImageView nivCover = liveItemViewHolder.ivCover;
            if (nivCover == null) {
                return;
            }
            // Both the cover image and the card container are set to the square card width; the
            // card's params are changed in place without a setLayoutParams call.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) nivCover.getLayoutParams();
            layoutParams.height = mRoomItemWidth;
            layoutParams.width = mRoomItemWidth;
            nivCover.setLayoutParams(layoutParams);
            View cardView = liveItemViewHolder.cardView;
            cardView.getLayoutParams().height = mRoomItemWidth;
            cardView.getLayoutParams().width = mRoomItemWidth;

            // The formatted anchor image is preferred; an empty one falls back to the raw anchor
            // image.
            String formatAnchorImage = datas.get(position).roomItem.anchorData.formatAnchorImage;
            nivCover.setImage(TextUtils.isEmpty(formatAnchorImage)
                    ? datas.get(position).roomItem.anchorData.anchorImage : formatAnchorImage);

            // The border view starts hidden on each bind, so a recycled card does not keep an old
            // border; a non-empty border or a tag of type 1 turns it back on.
            NetworkImageView networkImageView = liveItemViewHolder.ivLine;
            if (networkImageView != null) {
                networkImageView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.border)) {
                networkImageView.setVisibility(View.VISIBLE);
                networkImageView.setImage(item.border);
            }

            // Left image tag and text tag are hidden first; only the first entry of the room's
            // position tags can show one of them.
            NetworkImageView ivLeftTag = liveItemViewHolder.ivTag;
            ivLeftTag.setVisibility(View.GONE);
            ViewUtils.setGone(liveItemViewHolder.bizLiveTvTag);
            // The tag image is loaded as a bitmap via Glide into a CustomTarget, so its size can
            // be computed from the bitmap before it is shown.
            if (!EmptyCheckUtils.isListEmpty(item.positionses)) {
                RoomItemPositionBean tagItem = item.positionses.get(0);
                if (tagItem != null) {
                    String tagUrl = tagItem.getActiveImageUrl();
                    if (!TextUtils.isEmpty(tagUrl)) {
                        ivLeftTag.setVisibility(View.VISIBLE);
                        // The target captures this holder and item; the callback may run after the
                        // holder is rebound, which the check inside guards against.
                        Glide.with(ivLeftTag.getContext()).asBitmap().load(tagUrl).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // skip if the holder now shows a different item
                                int boundPos = liveItemViewHolder.getAdapterPosition();
                                if (boundPos == RecyclerView.NO_POSITION || boundPos >= datas.size()
                                        || datas.get(boundPos).roomItem != item) {
                                    return;
                                }
                                // scale the tag to a fixed height, keeping the bitmap's aspect ratio
                                int fixHeight = ScreenUtils.dip2px(18);
                                // Width keeps the bitmap's aspect ratio at an 18dp height; e.g. a
                                // 120x40 bitmap at density 3 gives 120 * 54 / 40 = 162px wide and
                                // 54px high.
                                int fixWidth = resource.getWidth() * fixHeight / resource.getHeight();
                                resetTagViewSize(ivLeftTag, fixWidth, fixHeight);
                                ivLeftTag.setImageBitmap(resource);
                                ivLeftTag.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                                //ignore
                            }
                        });
                    }

                    // Tag type 1 shows the anchor line image in the border view, which may replace
                    // an item border set above.
                    if (tagItem.type == 1) {
                        networkImageView.setVisibility(View.VISIBLE);
                        networkImageView.setImage("http://cdn.example/biz_live_anchor_line.png");
                    }

                    // Tag type 7 with text turns both image views off and shows the text tag
                    // instead; because Glide delivers later, its callback can still show the left
                    // image afterwards.
                    if (tagItem.type == 7 && !TextUtils.isEmpty(tagItem.text)) {
                        networkImageView.setVisibility(View.GONE);
                        ivLeftTag.setVisibility(View.GONE);
                        ViewUtils.setVisible(liveItemViewHolder.bizLiveTvTag);
                        ViewUtils.setText(liveItemViewHolder.bizLiveTvTag, tagItem.text);
                    } else {
                        ViewUtils.setGone(liveItemViewHolder.bizLiveTvTag);
                    }
                }
            }

            // The right tag shows the PK image at 38x20dp only when the room data has its PK flag
            // set; a null room data counts as no PK.
            NetworkImageView ivRightTag = liveItemViewHolder.ivRightTag;
            ivRightTag.setVisibility(View.GONE);
            // The ternary treats a missing roomData as false rather than reading the flag.
            if (item.roomData != null ? item.roomData.pkFlag : false) {
                resetTagViewSize(ivRightTag, ScreenUtils.dip2px(38), ScreenUtils.dip2px(20));
                ivRightTag.setImage("http://cdn.example/biz_live_tag_pk_3.png");
                ivRightTag.setVisibility(View.VISIBLE);
            }

            //红包
            NetworkImageView ivRedPacket = liveItemViewHolder.ivRedPacket;
            ViewUtils.setGone(ivRedPacket);
            // The red-packet manager is looked up on every bind; the badge shows the default
            // red-packet image only when the item is flagged and the manager exists and allows
            // display.
            ITaskRedPacketManager redPacketManager = (ITaskRedPacketManager)
                    ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
            QuLogUtils.d("bindRecommendData redPacketPos is:" + position + ", flag:" + item.redPacketFlag);
            if (item != null
                    && item.redPacketFlag
                    && redPacketManager != null
                    && redPacketManager.displayRedPacket()) {
                ivRedPacket.setImage("http://cdn.example/biz_live_red_packet_home.png");
                ivRedPacket.setVisibility(View.VISIBLE);
            }
            // When the item has its own packet icon, that icon, with a fallback drawable, is drawn
            // over whatever the flag check set, and the badge is shown.
            if (item.hasRacket()) {
                ivRedPacket.setPlaceHolderAndError(com.valrotor.live.R.drawable.biz_redpacket_home_tag_icon)
                        .setImage(item.packetIcon);
                ivRedPacket.setVisibility(View.VISIBLE);
            }

            // The hot animation loops without end and is reset and replayed from its URL on every
            // bind.
            QuLottieAnimationView lvHot = liveItemViewHolder.lottieHot;
            lvHot.setVisibility(View.VISIBLE);
            lvHot.setRepeatCount(ValueAnimator.INFINITE);
            lvHot.useHardwareAcceleration();
            lvHot.updateReset(false, "http://cdn.example/biz_live_lottie_hot_red.zip");
            lvHot.playAnimationByUrl("http://cdn.example/biz_live_lottie_hot_red.zip");
            liveItemViewHolder.tvTitle.setText(item.roomData.topic);
            liveItemViewHolder.tvViewCount.setText(NumberUtils.formatNumber(datas.get(position).roomItem.roomData.audienceNum));
            // Clicking finds this room in the shared list and opens LiveActivity at that index;
            // fast double clicks and an empty list are ignored.
            liveItemViewHolder.clickView.setOnClickListener(v -> {
                if (ViewUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (mLivingData == null || mLivingData.isEmpty()) {
                    return;
                }
                // Matched by RoomItem equality; if the room is not in the shared list the index is
                // -1, and the report below gets 0.
                int finalPosition = mLivingData.indexOf(item);
                QuLogUtils.d("[time] click here to enter live room!");
                LiveActivity.startLiveRoomActivity(liveItemViewHolder.itemView.getContext(), mLivingData,
                        new EnterRoomParams().setPosition(finalPosition));
                // Marks the room state as entered by cover click before the analytics are sent.
                LiveRoomDataManager.getInstance().setLiveRoomStatus(LiveRoomState.kLRSClickCover);
                if (null != item && null != item.roomData) {
                    reportItemClick(finalPosition + 1, item);
                    if (item.redPacketFlag) {
                        reportTaskPacketItemClick();
                    }
                }
            });

            // The cover is made visible again, then handed to the stream widget after it is bound
            // to this item and host key.
            ViewUtils.setVisible(liveItemViewHolder.ivCover);
            liveItemViewHolder.streamVideoWidget.onBindData(item, hostHash);
            liveItemViewHolder.streamVideoWidget.setCoverView(liveItemViewHolder.ivCover);
        }
    }

    /**
     * Binds an official-channel card: a square cover, label, remark, audience count, white hot
     * animation, up to one avatar per avatar slot, and click-to-enter.
     */
    private void bindRecommendOfficialChannelData(RecyclerView.ViewHolder holder, int position) {
        // The whole item view is made square before the data checks, so even a card that returns
        // early keeps the grid cell size.
        ViewGroup.LayoutParams cardLp = holder.itemView.getLayoutParams();
        cardLp.width = cardLp.height = mRoomItemWidth;
        holder.itemView.setLayoutParams(cardLp);

        RoomItem item = datas.get(position).roomItem;
        // Without a room, its channel config, or the right holder type, nothing else is bound.
        if (item == null || item.officialChannelConf == null || !(holder instanceof LiveItemOfficialChannelViewHolder)) {
            return;
        }

        LiveItemOfficialChannelViewHolder liveItemViewHolder = (LiveItemOfficialChannelViewHolder) holder;
        ViewGroup.LayoutParams layoutParams = liveItemViewHolder.ivCover.getLayoutParams();

        layoutParams.width = layoutParams.height = mRoomItemWidth;
        liveItemViewHolder.ivCover.setLayoutParams(layoutParams);

        liveItemViewHolder.ivLine.setImage("http://cdn.example/biz_live_anchor_line.png");
        liveItemViewHolder.ivCover.setImage(item.officialChannelConf.coverUrl);
        liveItemViewHolder.tvTitle.setText(item.officialChannelConf.label);
        liveItemViewHolder.tvDesc.setText(item.officialChannelConf.remark);
        liveItemViewHolder.tvViewCount.setText(NumberUtils.formatNumber(item.roomData.audienceNum));

        QuLottieAnimationView lvHot = liveItemViewHolder.lottieHot;
        lvHot.setVisibility(View.VISIBLE);
        lvHot.setRepeatCount(ValueAnimator.INFINITE);
        lvHot.useHardwareAcceleration();
        lvHot.updateReset(false, "http://cdn.example/biz_live_lottie_hot_white.zip");
        lvHot.playAnimationByUrl("http://cdn.example/biz_live_lottie_hot_white.zip");

        // With n anchors and k avatar slots, the first min(n, k) slots show avatars and the rest
        // are hidden; a null anchor list leaves the slots as they were.
        if (item.officialChannelConf.officialAnchorList != null) {
            for (int i = 0; i < liveItemViewHolder.ivAvatars.length; ++i) {
                if (i < item.officialChannelConf.officialAnchorList.size()) {
                    liveItemViewHolder.ivAvatars[i].setVisibility(View.VISIBLE);
                    liveItemViewHolder.ivAvatars[i].setPlaceHolderAndError(com.valrotor.live.R.drawable.biz_live_default_avatar)
                            .setImage(item.officialChannelConf.officialAnchorList.get(i).avatar);
                } else {
                    liveItemViewHolder.ivAvatars[i].setVisibility(View.GONE);
                }
            }
        }

        // Same entry flow as a room card, plus an official-channel click report using the 1-based
        // index.
        liveItemViewHolder.itemView.setOnClickListener((v) -> {
            if (ViewUtils.isFastDoubleClick(v.getId())) {
                return;
            }
            if (mLivingData == null || mLivingData.isEmpty()) {
                return;
            }
            // -1 when this room is absent from the shared list, so both reports then send index 0.
            int pos = mLivingData.indexOf(item);
            QuLogUtils.d("[time] click here to enter live room!");
            LiveActivity.startLiveRoomActivity(liveItemViewHolder.itemView.getContext(), mLivingData,
                    new EnterRoomParams().setPosition(pos));
            LiveRoomDataManager.getInstance().setLiveRoomStatus(LiveRoomState.kLRSClickCover);
            if (null != item && null != item.roomData) {
                reportItemClick(pos + 1, item);
                if (item.redPacketFlag) {
                    reportTaskPacketItemClick();
                }
            }
            // Sent after the generic room click report, with the same 1-based index.
            reportOfficialChannelCardClick(item, pos+1);
        });
    }

    /**
     * Reports only for an official-channel room whose config has at least one anchor; the reported
     * id is that of the first anchor.
     */
    private void reportOfficialChannelCardClick(RoomItem item, int pos) {
        if (item == null || item.isOfficialChannelRoom() == false || item.officialChannelConf == null) {
            return;
        }
        if (item.officialChannelConf.officialAnchorList == null
                || item.officialChannelConf.officialAnchorList.isEmpty()) {
            return;
        }
        List<OfficialChannelAnchor> officialChannelAnchors = item.officialChannelConf.officialAnchorList;
        // The index is sent as a string, unlike reportItemClick, which puts it as a number.
        ReportUtils.createBuild().action("click")
                .event("official_channels_click")
                .appendExtendInfo("indexnum", "" + pos)
                .appendExtendInfo("id", "" + officialChannelAnchors.get(0).anchorId)
                .report();
    }

    /**
     * Builds the room-click event with room ids, title, recommend type, tab info and red-packet
     * state; room data must be non-null, which both callers check first.
     */
    private void reportItemClick(int pos, RoomItem item) {
        QuLogUtils.d("reportItemClick pos:" + pos);
        Map<String, Object> params = new HashMap<>();
        params.put("indexnum", pos);
        params.put("roomid", item.roomData.roomId);
        params.put("roomNid", "" + item.roomData.roomNid);
        params.put("title", item.roomData.topic);
        params.put("recommendType", "" + item.recommendType);
        params.put("home_tabid", "3");
        params.put("home_tabtitle", "推荐");
        params.put("room_redpacket", item.hasRacket() ? "1" : "0");

        // Streaming means this exact RoomItem object is the one the stream manager for hostHash is
        // currently playing; equal but separate objects do not count.
        boolean isStreaming = item == StreamConfigHelper.getInstance()
                .getManager(hostHash).getCurrentStreamRoomItem();
        params.put("is_streaming", isStreaming);
        // Room type and algorithm group are added only when the item carries an algorithm group.
        if (!TextUtils.isEmpty(item.algorithmicGroup)) {
            params.put("room_type", "" + item.userType);
            params.put("recommend_type", "" + item.algorithmicGroup);
        }
        // Delayed sending is turned off only in DEBUG builds, so events go out at once while
        // debugging.
        ReportUtils.createBuild().page("/page/index/recommend")
                .event("index_roomeclick")
                .action("click")
                .extendInfo(params)
                .isDelay(!LiveConfig.DEBUG)
                .report();
    }

    /**
     * 红包tag点击
     */
    private void reportTaskPacketItemClick() {
        // Sent at once, with no delay, unlike the room-click report.
        ReportUtils.createBuild().isDelay(false)
                .page("/page/main/home")
                .event("redpacket_tag_click")
                .action("click")
                .report();
    }

    /**
     * Sent from the guide card click after the live room is opened.
     */
    private void reportFirstCardClick(){
        ReportUtils.createBuild().page("/page/main/home")
                .event("first_card_click")
                .action("click")
                .report();
    }

    /**
     * Sets the tag view's layout size in pixels; a null view is skipped, but the view must already
     * have layout params.
     */
    private void resetTagViewSize(ImageView tagView, int width, int height) {
        if (tagView != null) {
            ViewGroup.LayoutParams layoutParams = tagView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            tagView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Hot-anchor card: works like the loop card, but scrolls every 2000 ms and turns looping off
     * when there is only one page.
     */
    private void bindRecommendHotAnchorLoopData(RecyclerView.ViewHolder holder, int position) {
        QuLogUtils.d("bindRecommendRoomLoopData");
        if (holder instanceof EnterRoomLoopViewHotAnchorHolder) {
            EnterRoomLoopViewHotAnchorHolder hotAnchorHolder = (EnterRoomLoopViewHotAnchorHolder) holder;
            View holderContainer = hotAnchorHolder.convenientBanner;
            if (holderContainer == null) {
                return;
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holderContainer.getLayoutParams();
            layoutParams.height = mRoomItemWidth;
            layoutParams.width = mRoomItemWidth;
            holderContainer.setLayoutParams(layoutParams);

            // The hot-anchor list is read without a null check, so the item must carry a list with
            // non-null contents.
            RoomListBean dataList = datas.get(position).hotAnchorList;
            LoopHotAnchorBannerHolder roomLoopBannerHolder = new LoopHotAnchorBannerHolder(layoutParams.width, layoutParams.height);
            List<RoomItem> loopData = new ArrayList<>();
            loopData.addAll(dataList.contents);
            if (mLivingData != null && !mLivingData.isEmpty()){
                loopData.addAll(mLivingData);
            }
            roomLoopBannerHolder.updateLiveRoomData(loopData);
            // As with the loop card, every page gets the one holder, which was given the
            // hot-anchor contents plus the shared room list.
            hotAnchorHolder.convenientBanner.setPages(
                    () -> roomLoopBannerHolder,
                    dataList.contents);
            if (hotAnchorHolder.convenientBanner.isNotTurning() && dataList.contents.size() > 1) {
                hotAnchorHolder.convenientBanner.startTurning(2000);
            }
            // Looping is enabled only with two or more pages; a single page stays fixed.
            hotAnchorHolder.convenientBanner.setCanLoop(dataList.contents.size() > 1);
        }
    }
}
