/*
 * Feeds a two-column home-page RecyclerView from a list of RecommendPageItem rows, picking a view
 * holder per row type and binding banners, loop carousels, live room cards, official channel
 * cards, home task cards and watch history rows. The view type comes from the item, except that
 * live items in an official channel room get their own type, and a single empty-page row replaces
 * the list when a finished load returned no data. The separately supplied live room list
 * (mLivingData) is the list room-entry clicks open and the lookup for each clicked card's
 * position. Tab items, tab index and the reload flag are set from outside and decide the channel
 * id, empty-page text, tag display and report fields.
 */
package com.valrotor.biz.business.recommend;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.blankj.utilcode.util.ClickUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.norvarel.qukan.ui.recycler.BaseAdvRecyclerViewAdapter;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.BannerListBean;
import com.minoto.biz.base.bean.EnterRoomParams;
import com.minoto.biz.base.bean.HomeTaskBean;
import com.minoto.biz.base.bean.RecommendPageItem;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.RoomItemPositionBean;
import com.minoto.biz.base.bean.RoomListBean;
import com.minoto.biz.base.bean.RoomLoopBean;
import com.minoto.biz.base.bean.TabItem;
import com.minoto.biz.base.bean.WatchHistoryBean;
import com.minoto.biz.base.bean.offocal.bean.OfficialChannelAnchor;
import com.minoto.biz.base.enums.LiveRoomState;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.NumberUtils;
import com.minoto.biz.base.utils.RoomSourceUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.message.utils.FormatUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.minoto.lib.ui.utils.ButtonUtils;
import com.valrotor.biz.business.channel.ChannelFragmentC;
import com.valrotor.biz.business.channel.task.HomeTaskAdapter;
import com.valrotor.biz.business.channel.task.HomeTaskReportUtils;
import com.valrotor.biz.business.channel.task.HomeTaskViewManager;
import com.valrotor.biz.business.channel.task.helper.HomePageExposeUtil;
import com.valrotor.biz.business.history.HistoryUtils;
import com.valrotor.biz.business.recommend.adapter.FollowLoopAdapter;
import com.valrotor.biz.business.recommend.viewholder.BannerViewHolder;
import com.valrotor.biz.business.recommend.viewholder.EmptyPageViewHolder;
import com.valrotor.biz.business.recommend.viewholder.EnterRoomLoopViewHolderC;
import com.valrotor.biz.business.recommend.viewholder.EnterRoomLoopViewHolderCNew;
import com.valrotor.biz.business.recommend.viewholder.EnterRoomLoopViewHotAnchorHolder;
import com.valrotor.biz.business.recommend.viewholder.HomeHistoryViewHolder;
import com.valrotor.biz.business.recommend.viewholder.HomeTaskViewHolder;
import com.valrotor.biz.business.recommend.viewholder.LiveItemOfficialChannelViewHolder;
import com.valrotor.biz.business.recommend.viewholder.LiveItemViewHolderC;
import com.valrotor.biz.business.recommend.viewholder.LoopBannerHolder;
import com.valrotor.biz.business.recommend.viewholder.LoopHotAnchorBannerHolder;
import com.valrotor.biz.business.stream.StreamConfigHelper;
import com.bumptech.glide.request.target.CustomTarget;
import com.valrotor.biz.liveroom.LiveLoadManager;
import com.valrotor.biz.liveroom.manager.LiveRoomDataManager;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.task_red_packet.ITaskRedPacketManager;
import com.valrotor.live.R;
import com.valrotor.live.app.LiveApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base adapter for the recommend feed; rows come from the inherited datas list, and
 * getAdvItemCount and getAdvItemViewType extend the base class's counting so an empty-page row can
 * appear when datas is empty.
 */
public class RecommendAdapterC extends BaseAdvRecyclerViewAdapter<RecommendPageItem> {
    /**
     * Live room list handed in by updateLiveData; card clicks look up their room in it to get the
     * start index for the live room activity, and the loop banners append it to their holders'
     * room data.
     */
    private List<RoomItem> mLivingData;
    private int mFrom = -1;
    /**
     * Passed to the stream video widget and used to fetch the stream manager when reporting
     * whether a clicked room is the one currently streaming.
     */
    private int hostHash;
    private List<TabItem> tabItems;
    private int tabIndex = 0;
    /**
     * True while data is being (re)loaded; only when false can an empty datas list turn into the
     * empty-page row, so a blank list during loading shows nothing instead of the empty page.
     */
    private boolean isReload = true;
    /**
     * Side of one square grid cell in pixels, shared by cover images, card views and loop banners
     * so all two-column cells match.
     */
    private int mRoomItemWidth;
    private ChannelFragmentC channelFragmentC;
    private HomeTaskButtonClickListener homeTaskButtonClickListener;

    /**
     * from and hostHash are stored as given; the cell width is computed once here from the screen
     * width and does not change if the screen size changes later.
     */
    public RecommendAdapterC(Context context, List<RecommendPageItem> datas, int from, int hostHash) {
        super(context, datas);
        this.mFrom = from;
        this.hostHash = hostHash;
        // Screen width minus 16dp padding on each side and an 8dp gap between columns, halved; for
        // example a 1080px screen at density 3 gives (1080 - 48*2 - 24) / 2 = 480px.
        mRoomItemWidth = (ScreenUtil.getScreenWidth(App.get()) - ScreenUtil.dip2px(16) * 2 - ScreenUtil.dip2px(8)) / 2;
    }

    public void setTabItems(List<TabItem> tabItems) {
        this.tabItems = tabItems;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setReload(boolean reload) {
        this.isReload = reload;
    }

    /**
     * Returns 0 when no tabs were set; otherwise expects tabIndex to be a valid index into
     * tabItems and returns that tab's userCategory.
     */
    private int getChannelId() {
        if (tabItems == null) {
            return 0;
        }
        return tabItems.get(tabIndex).userCategory;
    }

    /**
     * Any failure, such as a null tab list or an index past the end, yields null, so callers must
     * null-check the result.
     */
    private TabItem getCurrentTab() {
        try {
            return tabItems.get(tabIndex);
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Exposes the same backing list the adapter renders, not a copy, so changes made through it
     * show up on the next bind.
     */
    public List<RecommendPageItem> getData() {
        return this.datas;
    }

    /**
     * Installs a span lookup only for a GridLayoutManager; other layout managers are left as they
     * are.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Positions outside datas, such as the empty-page row, take the full width of
                    // two spans.
                    if (position >= 0 && position < datas.size()) {
                        RecommendPageItem item = datas.get(position);
                        int type = item.getItemType();
                        switch (type) {
                            case RecommendPageItem.RECOMMEND_BANNER:
                            case RecommendPageItem.RECOMMEND_TASK_CARD:
                            case RecommendPageItem.RECOMMEND_LIVE_ENTER_ROOM_LOOP_NEW:
                            case RecommendPageItem.RECOMMEND_HOME_TASK_CARD:
                            case RecommendPageItem.RECOMMEND_HOME_WATCH_HISTORY:
                                // These row types span both columns; every other item type,
                                // including live room and official channel cards, fills one
                                // column.
                                return 2;
                        }
                        return 1;
                    }
                    return 2;
                }
            });
        }
    }

    /**
     * Inflates a holder per view type; a type not listed here returns null.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup viewGroup, int type) {
        switch (type) {
            case RecommendPageItem.RECOMMEND_EMPTY:
                return new EmptyPageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.biz_live_empty_page, viewGroup, false));
            case RecommendPageItem.RECOMMEND_BANNER:
                return new BannerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.biz_live_recommend_banner_item, viewGroup, false));
            case RecommendPageItem.RECOMMEND_LIVE_ITEM:
                return new LiveItemViewHolderC(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.biz_live_follow_recommend_item_c, viewGroup, false));
            case RecommendPageItem.RECOMMEND_LIVE_ENTER_ROOM_LOOP:
                return new EnterRoomLoopViewHolderC(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.biz_live_enter_room_loop_item_c, viewGroup, false));
            case RecommendPageItem.RECOMMEND_TASK_CARD:
                // The task card layout is chosen by dark mode when the holder is created, so a
                // holder made before a theme switch keeps its old layout.
                return new TaskCardViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LiveConfig.get().isDarkMode() ? R.layout.biz_live_recommend_item_taskcard_dark : R.layout.biz_live_recommend_item_taskcard, viewGroup, false));
            case RecommendPageItem.RECOMMEND_OFFICIAL_CHANNEL:
                return new LiveItemOfficialChannelViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.biz_live_recommend_official_channel_item, viewGroup, false));
            case RecommendPageItem.RECOMMEND_LIVE_ENTER_ROOM_LOOP_NEW:
                return new EnterRoomLoopViewHolderCNew(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.biz_live_enter_room_loop_item_cnew, viewGroup, false));
            case RecommendPageItem.RECOMMEND_HOME_TASK_CARD:
                return new HomeTaskViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.biz_live_hometask_header, viewGroup, false));
            case RecommendPageItem.RECOMMEND_HOME_WATCH_HISTORY:
                return new HomeHistoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.biz_live_watch_history_item, viewGroup, false));
            case RecommendPageItem.RECOMMEND_HOME_HOT_ANCHOR_LIST:
                return new EnterRoomLoopViewHotAnchorHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.biz_live_enter_room_loop_hot_anchor, viewGroup, false));

        }
        return null;
    }

    @Override
    public int getAdvItemViewType(int position) {

        // When the list is empty after a finished load, the single row at position 0 becomes the
        // empty page; this check runs before the data lookup because that position has no item.
        if (isEmpty() && position == 0) {
            // 是否存在空页
            return RecommendPageItem.RECOMMEND_EMPTY;
        }

        if (position >= 0 && position < datas.size()) {
            RecommendPageItem item = datas.get(position);
            // An ordinary live item whose room is an official channel room is shown with the
            // official channel holder instead of the regular live card.
            if (isOfficialChannelType(item)) {
                return RecommendPageItem.RECOMMEND_OFFICIAL_CHANNEL;
            }
            return item.getItemType();
        }

        // Positions past the end of datas fall back to the plain live item type.
        return RecommendPageItem.RECOMMEND_LIVE_ITEM;
    }

    /**
     * Null items and items without a roomItem are never treated as official channel rows.
     */
    private boolean isOfficialChannelType(RecommendPageItem item) {
        return item != null && item.getItemType() == RecommendPageItem.RECOMMEND_LIVE_ITEM &&
                item.roomItem != null && item.roomItem.isOfficialChannelRoom();
    }

    @Override
    public void bindData(RecyclerView.ViewHolder viewHolder, int position) {

        // Handled before the range check because the empty row's position is not backed by an item
        // in datas.
        if (viewHolder.getItemViewType() == RecommendPageItem.RECOMMEND_EMPTY) {
            bindRecommendEmptyData(viewHolder);
            return;
        }

        // The switch uses the holder's view type, which for official channel rooms differs from
        // item.getItemType(), so each row goes to the binder matching the holder that was created.
        if (position >= 0 && position < datas.size()) {
            int itemViewType = viewHolder.getItemViewType();
            switch (itemViewType) {
                case RecommendPageItem.RECOMMEND_BANNER:
                    bindRecommendBannerData(viewHolder, position);
                    break;
                case RecommendPageItem.RECOMMEND_LIVE_ITEM:
                    bindRecommendData(viewHolder, position);
                    break;
                case RecommendPageItem.RECOMMEND_LIVE_ENTER_ROOM_LOOP:
                    // 刷新推荐轮播位
                    bindRecommendRoomLoopData(viewHolder, position);
                    break;
                case RecommendPageItem.RECOMMEND_OFFICIAL_CHANNEL:
                    bindRecommendOfficialChannelData(viewHolder, position);
                    break;
                case RecommendPageItem.RECOMMEND_HOME_HOT_ANCHOR_LIST:
                    bindRecommendHotAnchorLoopData(viewHolder, position);
                    break;
                case RecommendPageItem.RECOMMEND_LIVE_ENTER_ROOM_LOOP_NEW:
                    // 关注轮播
                    bindRecommendRoomLoopDataNew((EnterRoomLoopViewHolderCNew) viewHolder, position);
                    break;
                case RecommendPageItem.RECOMMEND_HOME_WATCH_HISTORY:
                    bindRecommendHistoryItem((HomeHistoryViewHolder) viewHolder, position);
                    break;
                case RecommendPageItem.RECOMMEND_HOME_TASK_CARD:
                    bindRecommendHomeTaskBanner(viewHolder, position);
                    break;
            }
        }

    }

    /**
     * Rows without a history bean are left unbound, keeping whatever the recycled holder showed
     * before.
     */
    private void bindRecommendHistoryItem(HomeHistoryViewHolder viewHolder, int position) {
        WatchHistoryBean.ListBean bean = getData().get(position).historyBean;

        if (bean == null) {
            return;
        }

        ViewUtils.setText(viewHolder.binding.bizLiveHistoryItemName, bean.getAnchorNickName());
        ViewUtils.setText(viewHolder.binding.bizLiveHistoryItemDes, bean.getAnchorRemark());

        ViewUtils.setText(viewHolder.binding.bizLiveHistoryItemDuration, HistoryUtils.getWatchTime(bean.getWatchDuration()));

        ViewUtils.setText(viewHolder.binding.bizLiveHistoryItemName, bean.getAnchorNickName());
        viewHolder.binding.bizLiveHistoryGradeView.setHostGradeLevelNew(bean.getAnchorLevel());

        ImageView avatarView = viewHolder.binding.bizLiveHistoryItemAvatar;

        ImageLoader.with(avatarView.getContext())
                .placeholderAndError(R.drawable.biz_live_default_avatar)
                .asCircle()
                .load(bean.getAnchorAvatar())
                .into(avatarView);

        // 显示今天 或者 日期
        String watchDate = bean.getWatchDate();
        // The watch date string is compared to today's date formatted by the same FormatUtils
        // pattern, so "today" is shown only when both strings match exactly.
        boolean today = FormatUtils.formatyy_MM_dd(System.currentTimeMillis()).equals(watchDate);
        ViewUtils.setText(viewHolder.binding.bizLiveHistoryItemDate, today ? "今天" : watchDate);
        // HistoryUtils.needShowDate decides from the whole list and this row's position whether
        // the date header is shown; when it returns false the date view is gone.
        ViewUtils.setGone(viewHolder.binding.bizLiveHistoryItemDate, !HistoryUtils.needShowDate(datas, bean, position));

        // Text, background and color of the follow button all follow isHasFollow: followed rows
        // get a grey 0xFF9D9D9D label on the disabled background, others a red 0xFFFF341A label on
        // the enabled one.
        ViewUtils.setText(viewHolder.binding.bizLiveHistoryItemAttention, bean.isHasFollow() ? "已关注" : "关注");
        TextView attention = viewHolder.binding.bizLiveHistoryItemAttention;
        ClickUtils.applyPressedViewScale(attention, -0.1f);
        attention.setBackgroundResource(bean.isHasFollow() ? R.drawable.biz_live_history_attention_disable : R.drawable.biz_live_history_attention_enable);
        attention.setTextColor(bean.isHasFollow() ? 0xFF9D9D9D : 0xFFFF341A);
        // The captured position and bean are the ones from this bind; HistoryUtils receives the
        // data list and this adapter so it can update the row after the follow request.
        viewHolder.binding.bizLiveHistoryItemAttention.setOnClickListener(v -> {
            HistoryUtils.onAttentionClickHome(getData(), context, bean, RecommendAdapterC.this, position);
        });
        viewHolder.binding.bizLiveHistoryItemAvatar.setOnClickListener(v -> HistoryUtils.onAvatarClick(context, bean));
        viewHolder.itemView.setOnClickListener(v -> HistoryUtils.onItemClick(context, bean));

        // The live indicator animation runs only for anchors currently live; otherwise the view is
        // hidden and its animation cleared so a recycled row does not keep playing.
        viewHolder.binding.bizLiveHistoryLivingFlag.setVisibility(bean.isHasLive() ? View.VISIBLE : View.GONE);
        if (bean.isHasLive()) {
            viewHolder.binding.bizLiveHistoryLivingFlag.setVisibility(View.VISIBLE);
            viewHolder.binding.bizLiveHistoryLivingFlag.useHardwareAcceleration();
            viewHolder.binding.bizLiveHistoryLivingFlag.updateReset(false, "http://cdn.example/bizWatching.zip");
            viewHolder.binding.bizLiveHistoryLivingFlag.playAnimationByUrl("http://cdn.example/bizWatching.zip");
        } else {
            viewHolder.binding.bizLiveHistoryLivingFlag.setVisibility(View.GONE);
            viewHolder.binding.bizLiveHistoryLivingFlag.clearAnimation();
        }
    }

    /**
     * Each bind builds a fresh horizontal HomeTaskAdapter for the nested list and fills it from
     * the row's HomeTaskBean.
     */
    private void bindRecommendHomeTaskBanner(RecyclerView.ViewHolder viewHolder, int position) {

        if (!(viewHolder instanceof HomeTaskViewHolder)) {
            return;
        }

        HomeTaskViewHolder vh = (HomeTaskViewHolder) viewHolder;
        HomeTaskAdapter adapter = new HomeTaskAdapter();
        vh.binding.bizLiveHomeTaskList.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(vh.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        vh.binding.bizLiveHomeTaskList.setLayoutManager(layoutManager);
        HomeTaskBean homeTaskBean = getData().get(position).homeTaskBean;
        // homeTaskBean is read without a null check, so RECOMMEND_HOME_TASK_CARD rows must carry a
        // HomeTaskBean.
        adapter.setNewData(homeTaskBean.getTaskList());
        adapter.setOnItemChildClickListener((adapter1, view, position1) -> {
            // Only taps on the task button view reach the listener, and fast double taps on it are
            // dropped.
            if (view.getId() == R.id.bizLiveHomeTaskButton && !ButtonUtils.isFastDoubleClick(view.getId())) {
                if (homeTaskButtonClickListener != null) {
                    homeTaskButtonClickListener.onClick((HomeTaskBean.TaskListBean) adapter1.getData().get(position1));
                }
            }
        });
        // The finish view is hidden and the list shown on every bind, resetting any finish state
        // left on a recycled holder.
        vh.binding.bizLiveHomeTaskFinishView.setVisibility(View.GONE);
        vh.binding.bizLiveHomeTaskList.setVisibility(View.VISIBLE);
        // When the task manager pushes new task data, the nested list is refreshed and the finish
        // animation is run against this adapter and holder.
        HomeTaskViewManager.getInstance().setHometaskBeanListener(homeTaskBean1 -> {
            // 更新入口数据
            if (homeTaskBean1 != null) {
                adapter.setNewData(homeTaskBean1.getTaskList());
                HomeTaskViewManager.getInstance().showFinishAnimation(RecommendAdapterC.this, vh, homeTaskBean1);
            }
        });

        // Exposure reporting fires only when an item becomes exposed, and only if its position is
        // inside the current task list, so stale positions after a list change are skipped.
        new HomePageExposeUtil().setRecyclerItemExposeListener(vh.binding.bizLiveHomeTaskList,
                (isExpose, pos) -> {
                    if (!isExpose) {
                        return;
                    }
                    if (!EmptyCheckUtils.isListEmpty(homeTaskBean.getTaskList()) && homeTaskBean.getTaskList().size() > pos) {
                        HomeTaskReportUtils.reportTaskShow(homeTaskBean.getTaskList().get(pos).getTaskId());
                    }
                });
    }

    public void setChannelFragmentC(ChannelFragmentC channelFragmentC) {
        this.channelFragmentC = channelFragmentC;
    }

    public void setHomeTaskButtonClickListener(HomeTaskButtonClickListener homeTaskButtonClickListener) {
        this.homeTaskButtonClickListener = homeTaskButtonClickListener;
    }

    /**
     * Receives the task behind the tapped task button of the home task card.
     */
    public interface HomeTaskButtonClickListener {
        void onClick(HomeTaskBean.TaskListBean taskListBean);
    }

    /**
     * The whole cell is resized to a square of mRoomItemWidth before the data check, so even a row
     * without channel config keeps the grid size.
     */
    private void bindRecommendOfficialChannelData(RecyclerView.ViewHolder viewHolder, int position) {
        ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
        params.height = params.width = mRoomItemWidth;
        viewHolder.itemView.setLayoutParams(params);
        RoomItem item = getData().get(position).roomItem;
        // Rows without a room or without official channel config stop here with only the size set.
        if (item == null || item.officialChannelConf == null) {
            return;
        }
        if (viewHolder instanceof LiveItemOfficialChannelViewHolder) {
            LiveItemOfficialChannelViewHolder liveItemOfficialChannelViewHolder = (LiveItemOfficialChannelViewHolder) viewHolder;
            ViewGroup.LayoutParams coverParams = liveItemOfficialChannelViewHolder.ivCover.getLayoutParams();
            coverParams.height = coverParams.width = mRoomItemWidth;
            liveItemOfficialChannelViewHolder.ivCover.setLayoutParams(coverParams);
            liveItemOfficialChannelViewHolder.ivLine.setImage("http://cdn.example/biz_live_anchor_line.png");
            liveItemOfficialChannelViewHolder.ivCover.setImage(item.officialChannelConf.coverUrl);
            liveItemOfficialChannelViewHolder.tvTitle.setText(item.officialChannelConf.label);
            liveItemOfficialChannelViewHolder.tvDesc.setText(item.officialChannelConf.remark);
            // Assumes roomData is present for official channel rooms, since audienceNum is read
            // from it without a check.
            liveItemOfficialChannelViewHolder.tvViewCount.setText(NumberUtils.formatNumber(item.roomData.audienceNum));

            QuLottieAnimationView lottieView = liveItemOfficialChannelViewHolder.lottieHot;
            lottieView.setVisibility(View.VISIBLE);
            // The hot indicator loops forever and is reset before each play so a recycled view
            // restarts its animation.
            lottieView.setRepeatCount(ValueAnimator.INFINITE);
            lottieView.useHardwareAcceleration();
            lottieView.updateReset(false, "http://cdn.example/biz_live_lottie_hot_white.zip");
            lottieView.playAnimationByUrl("http://cdn.example/biz_live_lottie_hot_white.zip");

            // Fills the avatar slots in order from the anchor list; with three slots and two
            // anchors, slots 0 and 1 show avatars and slot 2 is hidden. With no anchor list the
            // slots are left untouched.
            if (item.officialChannelConf.officialAnchorList != null) {
                for (int i = 0; i < liveItemOfficialChannelViewHolder.ivAvatars.length; i++) {
                    if (i < item.officialChannelConf.officialAnchorList.size()) {
                        liveItemOfficialChannelViewHolder.ivAvatars[i].setVisibility(View.VISIBLE);
                        liveItemOfficialChannelViewHolder.ivAvatars[i].setPlaceHolderAndError(R.drawable.biz_live_default_avatar)
                                .setImage(item.officialChannelConf.officialAnchorList.get(i).avatar);
                    } else {
                        liveItemOfficialChannelViewHolder.ivAvatars[i].setVisibility(View.GONE);
                    }
                }
            }
            // The click opens the live room activity with the whole mLivingData list, starting at
            // this room's index in it; nothing happens before updateLiveData has supplied a
            // non-empty list.
            liveItemOfficialChannelViewHolder.itemView.setOnClickListener(view -> {
                if (ViewUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                if (mLivingData == null || mLivingData.isEmpty()) {
                    return;
                }
                // indexOf gives -1 if this room is not in mLivingData, which the reports then see
                // as position 0.
                int index = mLivingData.indexOf(item);
                // The follow flag is set only for tab index 1; the numeric arguments here and in
                // setPage and setRoomSource are passed as they stand.
                LiveLoadManager.getInstance().setFromFollow(tabIndex == 1, 10);
                LiveLoadManager.getInstance().setPage(2);
                EnterRoomParams enterRoomParams = new EnterRoomParams().setPosition(index).setChannelId(getChannelId());
                LiveActivity.startLiveRoomActivity(liveItemOfficialChannelViewHolder.itemView.getContext(),
                        mLivingData, enterRoomParams);
                LiveRoomDataManager.getInstance().setLiveRoomStatus(LiveRoomState.kLRSClickCover);
                RoomSourceUtils.getInstance().setRoomSource(9);
                // Report positions are one-based: the room at index 0 is reported as indexnum 1.
                reportOfficialChannelCardClick(item, index + 1);
                if (item.roomData != null) {
                    reportItemClick(index + 1, item);
                }
            });
        }
    }

    /**
     * Reports the click only for official channel rooms with at least one anchor, sending the
     * one-based position and the first anchor's id.
     */
    private void reportOfficialChannelCardClick(RoomItem item, int indexnum) {
        // 带官频直播间点击上报
        if (item == null || !item.isOfficialChannelRoom() || item.officialChannelConf == null
                || item.officialChannelConf.officialAnchorList == null || item.officialChannelConf.officialAnchorList.isEmpty()) {
            return;
        }
        List<OfficialChannelAnchor> anchorBeanList = item.officialChannelConf.officialAnchorList;
        ReportUtils.createBuild()
                .action("click").event("official_channels_click").appendExtendInfo("indexnum", indexnum + "")
                .appendExtendInfo("id", anchorBeanList.get(0).anchorId + "").report();
    }

    /**
     * True only when loading has finished and the base count is zero.
     */
    private boolean isEmpty() {
        return !isReload && super.getAdvItemCount() == 0;
    }

    /**
     * Returns one row in the empty state so the empty page can be shown, and the base count
     * otherwise.
     */
    @Override
    public int getAdvItemCount() {
        return isEmpty() ? 1 : super.getAdvItemCount();
    }


    /**
     * Stores the given list itself; the adapter does not notify the RecyclerView, so rows already
     * bound keep their old click data until rebound.
     */
    public void updateLiveData(List<RoomItem> livingData) {
        mLivingData = livingData;
    }

    /**
     * Defaults to a retry button that needs no login, then overrides text, image and login need by
     * tab and login state.
     */
    private void bindRecommendEmptyData(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof EmptyPageViewHolder) {
            EmptyPageViewHolder emptyPageViewHolder = (EmptyPageViewHolder) viewHolder;
            emptyPageViewHolder.tvLogin.setText("重试");
            emptyPageViewHolder.setNeedLogin(false);
            emptyPageViewHolder.updateCurTabIdx(tabIndex);
            // The first branch is for a tab whose userCategory is the history channel id and only
            // when tabIndex is inside tabItems.
            boolean isHomeFollow = tabItems != null && tabItems.size() > tabIndex && tabItems.get(tabIndex).userCategory == TabItem.CHANNEL_ID_HISTORY;
            if (isHomeFollow) {
                if (QuAccountManager.getInstance().isLogin()) {
                    emptyPageViewHolder.tvEmpty.setText("还没有观看过主播\n去寻找自己喜欢的主播吧");
                    emptyPageViewHolder.setNeedLogin(false);
                    emptyPageViewHolder.ivEmpty.setImageResource(R.drawable.biz_live_icon_empty);
                } else {
                    emptyPageViewHolder.tvLogin.setText("立即登录");
                    emptyPageViewHolder.setNeedLogin(true);
                    emptyPageViewHolder.tvEmpty.setText(R.string.biz_live_no_login_tips);
                    emptyPageViewHolder.ivEmpty.setImageResource(R.drawable.biz_live_no_login);
                }
            } else {
                emptyPageViewHolder.ivEmpty.setImageResource(R.drawable.biz_live_no_login);
                // Outside the history tab, tab index 1 asks a logged-out user to log in and shows
                // its own empty text to a logged-in one; other tabs get the general empty text.
                if (tabIndex == 1) {
                    if (QuAccountManager.getInstance().isLogin()) {
                        emptyPageViewHolder.tvEmpty.setText(R.string.biz_live_home_follow_empty_desc);
                        emptyPageViewHolder.setNeedLogin(false);
                    } else {
                        emptyPageViewHolder.tvLogin.setText("立即登录");
                        emptyPageViewHolder.tvEmpty.setText(R.string.biz_live_no_login_tips);
                        emptyPageViewHolder.setNeedLogin(true);
                    }
                } else {
                    emptyPageViewHolder.tvEmpty.setText(R.string.biz_live_home_empty_desc);
                }
            }
        }
    }


    /**
     * A missing banner view or an empty banner list hides the banner and binds nothing.
     */
    private void bindRecommendBannerData(RecyclerView.ViewHolder viewHolder, int position) {
        QuLogUtils.d("bindRecommendBannerData");
        if (viewHolder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) viewHolder;
            BannerListBean bannerListBean = getData().get(position).bannerListBean;
            if (bannerViewHolder.convenientBanner == null) {
                return;
            }
            if (bannerListBean == null || bannerListBean.banners == null || bannerListBean.banners.isEmpty()) {
                bannerViewHolder.convenientBanner.setVisibility(View.GONE);
                return;
            }
            bannerViewHolder.convenientBanner.setVisibility(View.VISIBLE);
            List fishBanners = new ArrayList<>();
            // Lists of up to six banners are used whole; a longer list keeps only its first five
            // entries, so a list of eight shows five pages.
            if (bannerListBean.banners.size() <= 6) {
                fishBanners.addAll(bannerListBean.banners);
            } else {
                fishBanners.addAll(bannerListBean.banners.subList(0, 5));
            }
            // Banner pages are the screen width minus 20dp wide and 96dp high.
            int width = ScreenUtils.getScreenWidth(LiveApp.get()) - ScreenUtils.dip2px(LiveApp.get(), 20);
            int height = ScreenUtils.dip2px(bannerViewHolder.convenientBanner.getContext(), 96);
            bannerViewHolder.convenientBanner.setPages(() -> new BannerHolder(width, height), fishBanners).setPageIndicator(new int[]{R.drawable.biz_live_shape_homepage_banner_default, R.drawable.biz_live_shape_homepage_banner_select}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            // The 5000ms auto-turn is started only when not already turning and there is more than
            // one page, so rebinding does not restart the timer.
            if (bannerViewHolder.convenientBanner.isNotTurning() && fishBanners.size() > 1)
                bannerViewHolder.convenientBanner.startTurning(5000);
        }
    }


    /**
     * The loop row is dropped when the holder or its list view is missing, the data list is empty,
     * or the row's loop contents are empty.
     */
    private void bindRecommendRoomLoopDataNew(EnterRoomLoopViewHolderCNew viewHolder, int position) {
        QuLogUtils.d("bindRecommendRoomLoopDataNew");
        if (viewHolder == null || viewHolder.loopRecyclerview == null) {
            return;
        }
        if (EmptyCheckUtils.isListEmpty(getData()) || getData().size() < position) {
            return;
        }
        final RoomLoopBean roomLoopBean = getData().get(position).roomLoopBean;
        // roomLoopBean itself is not null-checked, so these rows must carry a RoomLoopBean.
        if (EmptyCheckUtils.isListEmpty(roomLoopBean.contents)) {
            return;
        }

        // A new horizontal list with its own adapter is attached on every bind.
        final FollowLoopAdapter adapter = new FollowLoopAdapter(roomLoopBean.contents);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.loopRecyclerview.setLayoutManager(manager);
        viewHolder.loopRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(((adapter1, view, position1) -> {
            if (ViewUtils.isFastDoubleClick(view.getId())) {
                return;
            }
            // The clicked carousel item opens the live room activity on a copy of the loop
            // contents, at the tapped position, with channel id 0.
            ArrayList list = new ArrayList(roomLoopBean.contents);
            EnterRoomParams enterRoomParams = new EnterRoomParams().setPosition(position1).setChannelId(0);
            LiveActivity.startLiveRoomActivity(context, list, enterRoomParams);
        }));
        // The exposure event is reported on every bind of this row, including rebinds from
        // scrolling.
        ReportUtils.createBuild().event("follow_independent_exposure").report();
    }

    /**
     * Shows the hot anchor list in a square banner the size of one grid cell.
     */
    private void bindRecommendHotAnchorLoopData(RecyclerView.ViewHolder viewHolder, int position) {
        QuLogUtils.d("bindRecommendRoomLoopData");
        if (viewHolder instanceof EnterRoomLoopViewHotAnchorHolder) {
            EnterRoomLoopViewHotAnchorHolder enterRoomLoopViewHolder = (EnterRoomLoopViewHotAnchorHolder) viewHolder;
            ConvenientBanner convenientBanner = enterRoomLoopViewHolder.convenientBanner;
            if (convenientBanner == null) {
                return;
            }
            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) convenientBanner.getLayoutParams();
            layoutParams.height = mRoomItemWidth;
            layoutParams.width = mRoomItemWidth;
            convenientBanner.setLayoutParams(layoutParams);
            final RoomListBean contentsBeanListHotAnchor = getData().get(position).hotAnchorList;
            final LoopHotAnchorBannerHolder contentBannerHolder = new LoopHotAnchorBannerHolder(layoutParams.width, layoutParams.height);
            final List<RoomItem> bannerList = new ArrayList<>();
            // The holder gets the hot anchor rooms followed by mLivingData for its room data,
            // while the banner pages themselves are only the hot anchor rooms.
            bannerList.addAll(contentsBeanListHotAnchor.contents);
            if (mLivingData != null && !mLivingData.isEmpty()) {
                bannerList.addAll(mLivingData);
            }
            contentBannerHolder.updateLiveRoomData(bannerList);

            enterRoomLoopViewHolder.convenientBanner.setPages(() -> contentBannerHolder, contentsBeanListHotAnchor.contents);
            // Turning is stopped and, with more than one page, restarted at 2000ms on every bind,
            // so each rebind resets the timer.
            enterRoomLoopViewHolder.convenientBanner.stopTurning();
            if (contentsBeanListHotAnchor.contents.size() > 1) {
                enterRoomLoopViewHolder.convenientBanner.startTurning(2000);
            }
            // Looping is enabled only with more than one page; a single-page banner stays still.
            enterRoomLoopViewHolder.convenientBanner.setCanLoop(contentsBeanListHotAnchor.contents.size() > 1);
        }
    }


    /**
     * Same square loop banner as the hot anchor row, filled from the row's RoomLoopBean and topped
     * with a 60dp by 20dp tag image.
     */
    private void bindRecommendRoomLoopData(RecyclerView.ViewHolder viewHolder, int position) {
        QuLogUtils.d("bindRecommendRoomLoopData");
        if (viewHolder instanceof EnterRoomLoopViewHolderC) {
            EnterRoomLoopViewHolderC enterRoomLoopViewHolder = (EnterRoomLoopViewHolderC) viewHolder;
            ConvenientBanner convenientBanner = enterRoomLoopViewHolder.convenientBanner;
            if (convenientBanner == null) {
                return;
            }
            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) convenientBanner.getLayoutParams();
            layoutParams.height = mRoomItemWidth;
            layoutParams.width = mRoomItemWidth;
            convenientBanner.setLayoutParams(layoutParams);
            final RoomLoopBean roomLoopBean = getData().get(position).roomLoopBean;
            final LoopBannerHolder bannerHolder = new LoopBannerHolder(layoutParams.width, layoutParams.height);

            final List<RoomItem> bannerList = new ArrayList<>();
            // As with the hot anchor banner, the holder sees the loop rooms plus mLivingData while
            // the pages are only the loop rooms.
            bannerList.addAll(roomLoopBean.contents);
            if (mLivingData != null && !mLivingData.isEmpty()) {
                bannerList.addAll(mLivingData);
            }
            bannerHolder.updateLiveRoomData(bannerList);

            enterRoomLoopViewHolder.convenientBanner.setPages(() -> bannerHolder, roomLoopBean.contents);

            // Unlike the hot anchor row, turning is only started if the banner is not already
            // turning, so a rebind does not reset the timer.
            if (enterRoomLoopViewHolder.convenientBanner.isNotTurning() && roomLoopBean.contents.size() > 1) {
                enterRoomLoopViewHolder.convenientBanner.startTurning(2000);
            }

            enterRoomLoopViewHolder.convenientBanner.setCanLoop(roomLoopBean.contents.size() > 1);
            resetTagViewSize(enterRoomLoopViewHolder.ivTag, ScreenUtils.dip2px(60), ScreenUtils.dip2px(20));
            enterRoomLoopViewHolder.ivTag.setImage("http://cdn.example/biz_live_tag_follow_new.png");
        }

    }

    /**
     * Binds a regular live room card; rows without a roomItem keep what the recycled holder last
     * showed.
     */
    private void bindRecommendData(RecyclerView.ViewHolder viewHolder, int position) {
        QuLogUtils.d("bindRecommendData");
        RoomItem item = getData().get(position).roomItem;
        if (item == null) {
            return;
        }

        if (viewHolder instanceof LiveItemViewHolderC) {
            LiveItemViewHolderC holder = (LiveItemViewHolderC) viewHolder;
            NetworkImageView ivCover = holder.ivCover;
            if (ivCover == null) {
                return;
            }
            // Both the cover and its card container are set to a square of mRoomItemWidth.
            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivCover.getLayoutParams();
            layoutParams.height = mRoomItemWidth;
            layoutParams.width = mRoomItemWidth;
            ivCover.setLayoutParams(layoutParams);

            View cardView = holder.cardView;
            cardView.getLayoutParams().width = mRoomItemWidth;
            cardView.getLayoutParams().height = mRoomItemWidth;

            // The formatted anchor image is preferred and the raw anchorImage is used when it is
            // empty.
            String picUrl = getData().get(position).roomItem.anchorData.formatAnchorImage;
            ivCover.setImage(TextUtils.isEmpty(picUrl) ? getData().get(position).roomItem.anchorData.anchorImage : picUrl);

            NetworkImageView ivLine = holder.ivLine;
            // The line overlay is hidden first and shown again only if the room has a border image
            // or a type 1 position tag.
            if (ivLine != null) {
                ivLine.setVisibility(View.GONE);
            }
            NetworkImageView ivLeftTag = holder.ivTag;
            if (!TextUtils.isEmpty(item.border)) {
                ivLine.setVisibility(View.VISIBLE);
                ivLine.setImage(item.border);
            }

            // The tag view is cleared and its view tag reset before each bind, so an image still
            // loading for a previous room cannot be applied to this one.
            ivLeftTag.setVisibility(View.GONE);
            ivLeftTag.setTag(null);
            // Position tags are shown only on tab index 0 and only from the first entry of
            // positionses.
            if (tabIndex == 0 && !EmptyCheckUtils.isListEmpty(item.positionses)) {
                RoomItemPositionBean positionBean = item.positionses.get(0);
                if (positionBean != null) {
                    String imgUrl = positionBean.getActiveImageUrl();
                    if (!TextUtils.isEmpty(imgUrl)) {
                        ivLeftTag.setVisibility(View.VISIBLE);
                        // The image URL is stored as the view tag; the async callback compares it
                        // so that a result for a room this recycled view no longer shows is
                        // ignored.
                        ivLeftTag.setTag(imgUrl);
                        Glide.with(ivLeftTag.getContext())
                                .asBitmap()
                                .load(imgUrl)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        if (!imgUrl.equals(ivLeftTag.getTag())) {
                                            return;
                                        }
                                        int ivWidth = resource.getWidth();
                                        int ivHeight = resource.getHeight();
                                        // Scales the bitmap to 18dp high and keeps its aspect
                                        // ratio; a 120x40 bitmap at density 3 becomes 54px high
                                        // and 120*54/40 = 162px wide.
                                        int dstHeight = ScreenUtils.dip2px(18);
                                        int dstWidth = ivWidth * dstHeight / ivHeight;
                                        resetTagViewSize(ivLeftTag, dstWidth, dstHeight);
                                        ivLeftTag.setImageBitmap(resource);
                                        ivLeftTag.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                    }
                    if (positionBean.type == 1) {
                        ivLine.setVisibility(View.VISIBLE);
                        ivLine.setImage("http://cdn.example/biz_live_anchor_line.png");
                    }
                    // 话题
                    if (positionBean.type == 7 && !TextUtils.isEmpty(positionBean.text)) {
                        ivLine.setVisibility(View.GONE);
                        ivLeftTag.setVisibility(View.GONE);
                        ViewUtils.setVisible(holder.bizLiveTvTag);
                        ViewUtils.setText(holder.bizLiveTvTag, positionBean.text);
                    } else {
                        ViewUtils.setGone(holder.bizLiveTvTag);
                    }
                }

            }
            // The corner badge is hidden first; an answer room shows the answer badge, and only
            // non-answer rooms with a PK show the PK badge.
            NetworkImageView ivPacket = holder.ivTaskRedPacket;
            ivPacket.setVisibility(View.GONE);
            boolean hasPk = item.roomData != null && item.roomData.pkFlag;
            boolean isAnswerRoom = item.roomData != null && item.roomData.answerFlag;

            if (isAnswerRoom) {
                resetTagViewSize(ivPacket, ScreenUtils.dip2px(38), ScreenUtils.dip2px(16));
                ivPacket.setImage("http://cdn.example/biz_live_tag_answer.png");
                ivPacket.setVisibility(View.VISIBLE);
            } else if (hasPk) {
                resetTagViewSize(ivPacket, ScreenUtils.dip2px(38), ScreenUtils.dip2px(20));
                ivPacket.setImage("http://cdn.example/biz_live_tag_pk_3.png");
                ivPacket.setVisibility(View.VISIBLE);
            }

            NetworkImageView ivRedPacket = holder.ivRedPacketBottom;
            ViewUtils.setGone(ivRedPacket);
            // The bottom red packet badge needs the room's redPacketFlag, a task red packet
            // manager from ApplicationUtils, and that manager allowing display.
            ITaskRedPacketManager taskRedPacketManager = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
            QuLogUtils.d("bindRecommendData redPacketPos is:" + position + ", flag:" + item.redPacketFlag);
            if (ivRedPacket != null && item.redPacketFlag && taskRedPacketManager != null && taskRedPacketManager.displayRedPacket()) {
                ivRedPacket.setImage("http://cdn.example/biz_live_red_packet_home.png");
                ivRedPacket.setVisibility(View.VISIBLE);
            }
            // A room with its own packet icon replaces the bottom badge image with that icon and
            // shows it regardless of the manager check above.
            if (item.hasRacket()) {
                ivRedPacket.setPlaceHolderAndError(R.drawable.biz_redpacket_home_tag_icon)
                        .setImage(item.packetIcon);
                ivRedPacket.setVisibility(View.VISIBLE);
            }

            QuLottieAnimationView lottieView = holder.lottieHot;
            lottieView.setVisibility(View.VISIBLE);
            lottieView.setRepeatCount(ValueAnimator.INFINITE);
            lottieView.useHardwareAcceleration();
            lottieView.updateReset(false, "http://cdn.example/biz_live_lottie_hot_red.zip");
            lottieView.playAnimationByUrl("http://cdn.example/biz_live_lottie_hot_red.zip");

            TextView textName = holder.tvName;
            // Tab index 1 titles the card with the anchor nickname; other tabs use the room topic,
            // or an empty string without room data.
            if (tabIndex == 1) {
                textName.setText(item.anchorData.nickname);
            } else {
                textName.setText(item.roomData != null ? getData().get(position).roomItem.roomData.topic : "");
            }
            holder.tvViewCount.setText(item.roomData != null ? NumberUtils.formatNumber(getData().get(position).roomItem.roomData.audienceNum) : "");
            // Opens the live room activity over the full mLivingData list at this room's index,
            // after dropping fast double taps and doing nothing when no live list is set.
            holder.clickView.setOnClickListener(view -> {
                if (ViewUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                if (mLivingData == null || mLivingData.isEmpty()) {
                    return;
                }
                int index = mLivingData.indexOf(item);
                QuLogUtils.d("[time] click here to enter live room!");
                LiveLoadManager.getInstance().setFromFollow(tabIndex == 1, 10);
                LiveLoadManager.getInstance().setPage(2);
                EnterRoomParams enterRoomParams = new EnterRoomParams().setPosition(index).setChannelId(getChannelId());
                LiveActivity.startLiveRoomActivity(holder.itemView.getContext(), mLivingData, enterRoomParams);
                LiveRoomDataManager.getInstance().setLiveRoomStatus(LiveRoomState.kLRSClickCover);
                // The click source is derived from the current tab, which may be null, and this
                // row's page item.
                RoomSourceUtils.getInstance().setItemClickSource(getCurrentTab(),
                        getData().get(position));

                // Click reports need roomData; the red packet click is reported in addition when
                // the room carries the red packet flag.
                if (item.roomData != null) {
                    reportItemClick(index + 1, item);
                    if (item.redPacketFlag) {
                        reportTaskPacketItemClick();
                    }
                }
            });
            ViewUtils.setVisible(holder.ivCover);
            // The stream widget gets the room and hostHash, and the cover view so it can work with
            // the cover while streaming.
            holder.streamVideoWidget.onBindData(item, hostHash);
            holder.streamVideoWidget.setCoverView(holder.ivCover);

        }
    }

    /**
     * Builds the room-click report from the one-based position, room identifiers, topic and
     * recommend type, and the current tab when known; requires non-null roomData.
     */
    private void reportItemClick(int indexnum, RoomItem item) {
        QuLogUtils.d("reportItemClick pos:" + indexnum);
        Map map = new HashMap();
        map.put("indexnum", indexnum);
        map.put("roomid", item.roomData.roomId);
        map.put("roomNid", item.roomData.roomNid + "");
        map.put("title", item.roomData.topic);
        map.put("recommendType", item.recommendType + "");
        // True only when this exact RoomItem object is the one the stream manager for hostHash is
        // currently streaming.
        map.put("is_streaming", item == StreamConfigHelper.getInstance().getManager(hostHash).getCurrentStreamRoomItem());
        map.put("room_redpacket", item.hasRacket() ? "1" : "0");
        if (getCurrentTab() != null) {
            map.put("home_tabid", getCurrentTab().userCategory);
            map.put("home_tabtitle", getCurrentTab().channelName + "");
        }
        // Room type and algorithm group fields are added only when the room has a non-empty
        // algorithmic group.
        if (!TextUtils.isEmpty(item.algorithmicGroup)) {
            // 用户标识
            map.put("room_type", item.userType + "");
            // 分组标识
            map.put("recommend_type", item.algorithmicGroup + "");
        }
        // Reports are delayed except in debug builds, where they are sent right away.
        ReportUtils.createBuild()
                .page("/page/index/recommend")
                .event("index_roomeclick")
                .action("click")
                .extendInfo(map)
                .isDelay(!LiveConfig.DEBUG)
                .report();
    }

    /**
     * Sent immediately rather than delayed, unlike the room click report.
     */
    private void reportTaskPacketItemClick() {
        // 有红包角标点击上报
        ReportUtils.createBuild()
                .isDelay(false)
                .page("/page/main/home")
                .event("redpacket_tag_click")
                .action("click")
                .report();
    }

    /**
     * A null view is ignored; otherwise the view must already have layout params, since width and
     * height are written into them.
     */
    private void resetTagViewSize(ImageView tagView, int width, int height) {
        if (tagView != null) {
            ViewGroup.LayoutParams params = tagView.getLayoutParams();
            params.width = width;
            params.height = height;
            tagView.setLayoutParams(params);
        }
    }

    /**
     * Holder for the task card row, created by getViewHolder for RECOMMEND_TASK_CARD in either the
     * light or dark layout.
     */
    public class TaskCardViewHolder extends RecyclerView.ViewHolder {

        public TextView taskTitle;
        public ImageView closeView;
        public TextView taskCoinCount;
        public TextView taskContent;
        public TextView studyTitle;
        public View studyLayout;
        public TextView studyCoinCount;
        public TextView toStudy;

        /**
         * Looks up every child view by id once, when the holder is created; the same ids must
         * exist in both task card layouts.
         */
        public TaskCardViewHolder(View itemView) {
            super(itemView);
            taskTitle = (TextView) itemView.findViewById(R.id.task_text_title);
            closeView = (ImageView) itemView.findViewById(R.id.closeImageView);
            taskCoinCount = (TextView) itemView.findViewById(R.id.coin_count);
            taskContent = (TextView) itemView.findViewById(R.id.task_card_desc);
            studyLayout = itemView.findViewById(R.id.study_layout);
            studyCoinCount = (TextView) itemView.findViewById(R.id.study_coin_count);
            toStudy = (TextView) itemView.findViewById(R.id.study);
            studyTitle = (TextView) itemView.findViewById(R.id.studyText);

        }
    }
}
