/*
 * Wraps one row of the recommend feed for a multi-type list adapter. Each constructor stores at
 * most one payload object, sets itemType, and then calls updateSpanSize to derive the row's width
 * from that type. The room-loop constructor is the only one that chooses the type itself at build
 * time. Every payload field the constructor does not fill stays null, so readers must pick the
 * field that matches getItemType.
 */
package com.minoto.biz.base.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.minoto.biz.base.app.ApplicationUtils;

public class RecommendPageItem implements MultiItemEntity {

    /**
     * 空view
     */
    public static final int RECOMMEND_EMPTY = 0;

    /**
     * 顶部banner
     */
    public static final int RECOMMEND_BANNER = 1;

    /**
     * 主播排行榜
     */
    public static final int RECOMMEND_LEADER_BOARD = 2;

    /**
     * 抢麦开黑等入口列表
     */
    public static final int RECOMMEND_LIVE_TITLE = 3;

    /**
     * 直播间item
     */
    public static final int RECOMMEND_LIVE_ITEM = 4;

    /**
     * 直播间混口browser
     */
    public static final int RECOMMEND_LIVE_ENTER_ROOM_GUIDE = 5;

    /**
     * 直播间Loop-礼物
     */
    public static final int RECOMMEND_LIVE_ENTER_ROOM_LOOP = 6;

    /**
     * 关注的人刚刚开播
     */
    public static final int RECOMMEND_FOLLOW = 7;
    /**
     * 任务卡片
     */
    public static final int RECOMMEND_TASK_CARD = 8;

    /**
     * 官方频道卡片
     */
    public static final int RECOMMEND_OFFICIAL_CHANNEL = 10;
    /**
     * 直播间Loop-礼物,新版
     */
    public static final int RECOMMEND_LIVE_ENTER_ROOM_LOOP_NEW = 11;
    /**
     * 首页任务卡片
     */
    public static final int RECOMMEND_HOME_TASK_CARD = 12;
    /**
     * 观看记录
     */
    public static final int RECOMMEND_HOME_WATCH_HISTORY = 13;
    /**
     * 热门房间
     */
    public static final int RECOMMEND_HOME_HOT_ANCHOR_LIST = 14;

    /**
     * Set only by the constructors and has no setter, so getItemType and the span computed from it
     * stay consistent after construction.
     */
    private int itemType;

    public RoomItem roomItem;
    public TaskCardInfo taskCardInfo;
    public BannerListBean bannerListBean;
    public BoardListBean boardListBean;
    public LiveListBean liveListBean;
    public RoomLoopBean roomLoopBean;
    public HomeTaskBean homeTaskBean;
    public WatchHistoryBean.ListBean historyBean;
    public RoomListBean hotAnchorList;

    /**
     * Public and writable, so a later assignment overrides the value updateSpanSize computed and
     * is not recomputed.
     */
    public int spanSize = 1;

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    /**
     * Leaves every payload field null and relies only on the type for rendering.
     */
    public RecommendPageItem(int type) {
        itemType = type;
        updateSpanSize();
    }

    public RecommendPageItem(HomeTaskBean data) {
        homeTaskBean = data;
        itemType = RECOMMEND_HOME_TASK_CARD;
        updateSpanSize();
    }

    public RecommendPageItem(WatchHistoryBean.ListBean data) {
        historyBean = data;
        itemType = RECOMMEND_HOME_WATCH_HISTORY;
        updateSpanSize();
    }

    /**
     * The caller's type is stored unchecked, so nothing ties it to the payload passed here; the
     * same holds for the other two-argument constructors.
     */
    public RecommendPageItem(int type, RoomItem record) {
        itemType = type;
        roomItem = record;
        updateSpanSize();
    }

    public RecommendPageItem(int type, TaskCardInfo cardInfo) {
        itemType = type;
        taskCardInfo = cardInfo;
        updateSpanSize();
    }

    public RecommendPageItem(int type, BannerListBean bannerListBean) {
        itemType = type;
        this.bannerListBean = bannerListBean;
        updateSpanSize();
    }

    public RecommendPageItem(int type, BoardListBean boardListBean) {
        itemType = type;
        this.boardListBean = boardListBean;
        updateSpanSize();
    }

    /**
     * Starts as RECOMMEND_LIVE_ENTER_ROOM_LOOP (6) and switches to
     * RECOMMEND_LIVE_ENTER_ROOM_LOOP_NEW (11) only when the start manager reports a non-default
     * recommend tab, the bean is non-null and contents has more than one entry. For example, 3
     * contents off the default tab give 11, while 1 content or the default tab gives 6.
     */
    public RecommendPageItem(RoomLoopBean roomLoopBean) {
        this.itemType = RecommendPageItem.RECOMMEND_LIVE_ENTER_ROOM_LOOP;
        this.roomLoopBean = roomLoopBean;

        // The null check comes before contents.size(), so a null bean keeps type 6 instead of
        // failing here.
        if (! ApplicationUtils.getStartManager().isDefRecommendTab() && roomLoopBean != null && roomLoopBean.contents.size() > 1) {
            this.itemType = RecommendPageItem.RECOMMEND_LIVE_ENTER_ROOM_LOOP_NEW;
        }
        // Both loop types fall to the default branch, so either result gets span 1.
        updateSpanSize();
    }

    public RecommendPageItem(int type, LiveListBean liveListBean) {
        itemType = type;
        this.liveListBean = liveListBean;
        updateSpanSize();
    }

    public RecommendPageItem(RoomListBean hot) {
        hotAnchorList = hot;
        itemType = RECOMMEND_HOME_HOT_ANCHOR_LIST;
        updateSpanSize();
    }

    /**
     * Must run after itemType is assigned, because the switch reads it. Banner, leader board, live
     * title, task card, home task card and watch history get 2; all others get 1.
     */
    private void updateSpanSize() {
        switch (itemType) {
            case RECOMMEND_BANNER:
            case RECOMMEND_LEADER_BOARD:
            case RECOMMEND_LIVE_TITLE:
            case RECOMMEND_TASK_CARD:
            case RECOMMEND_HOME_TASK_CARD:
            case RECOMMEND_HOME_WATCH_HISTORY:
                // For example, RECOMMEND_HOME_WATCH_HISTORY (13) lands here and gets 2, while
                // RECOMMEND_HOME_HOT_ANCHOR_LIST (14) falls to default and gets 1.
                spanSize = 2;
                break;
            default:
                spanSize = 1;
                break;
        }
    }
}
