/*
 * One row of the multi-type recommended list: a type constant plus the payload that type needs,
 * which is a banner list, a leaderboard list or a room, and none for the title row. Each
 * constructor sets the type and then derives the span size from it, so the span always matches the
 * type. Banner, leaderboard and title rows take 2 span units and each room row takes 1, so two
 * room rows fill the width of one full row.
 */
package com.valrotor.live.business.home.recommend.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valrotor.common_define.beans.BannerListBean;
import com.valrotor.common_define.beans.BoardListBean;
import com.valrotor.common_define.beans.RoomItem;

public class RecommendPageItem implements MultiItemEntity {
    public static final int RECOMMEND_BANNER = 1;
    public static final int RECOMMEND_LEADER_BOARD = 2;
    public static final int RECOMMEND_LIVE_TITLE = 3;
    public static final int RECOMMEND_LIVE_ITEM = 4;
    private int itemType;
    public BannerListBean bannerListBean;
    public BoardListBean boardListBean;
    public RoomItem roomItem;
    /**
     * Public and writable, but every constructor sets it from the type; writing to it directly can
     * make the span disagree with the type.
     */
    public int spanSize;

    public RecommendPageItem(int itemType){
        this.itemType = itemType;
        updateSpanSize();
    }

    public RecommendPageItem(int itemType, RoomItem roomItem){
        this.itemType = itemType;
        this.roomItem = roomItem;
        updateSpanSize();
    }

    public RecommendPageItem(int itemType, BannerListBean bannerListBean){
        this.itemType = itemType;
        this.bannerListBean = bannerListBean;
        updateSpanSize();
    }

    public RecommendPageItem(int itemType, BoardListBean boardListBean){
        this.itemType = itemType;
        this.boardListBean = boardListBean;
        updateSpanSize();
    }

    public int getSpanSize(){
        return spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    private void updateSpanSize(){
        switch (itemType){
            case RECOMMEND_BANNER:
            case RECOMMEND_LIVE_TITLE:
            case RECOMMEND_LEADER_BOARD:
                spanSize = 2;
                break;

            default:
                spanSize = 1;
        }
    }
}
