/*
 * Row model for the follow list's multi-type adapter: each row carries a type constant plus either
 * a room or a live-room count. Title rows get span size 2 and room rows 1, so a title takes the
 * width of two rooms.
 */
package com.valrotor.live.business.home.follow.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valrotor.common_define.beans.RoomItem;

public class FollowPageItem implements MultiItemEntity {


    /**
     * Values returned by getItemType, which the adapter uses to pick each row's layout.
     */
    public final static int FOLLOW_LIVING_TITLE = 1;
    public final static int FOLLOW_LIVING_ITEM = 2;
    public final static int FOLLOW_RECOMMEND_ITEM = 3;
    public final static int FOLLOW_RECOMMEND_TITLE = 4;

    private int itemType;
    private int spanSize;
    public int livingCount;
    public RoomItem roomItem;

    public FollowPageItem(int itemType) {
        this.itemType = itemType;
        updateSpanSize();
    }

    public FollowPageItem(int itemType, RoomItem roomItem) {
        this.itemType = itemType;
        this.roomItem = roomItem;
        updateSpanSize();
    }

    public FollowPageItem(int itemType, int livingCount) {
        this.itemType = itemType;
        this.livingCount = livingCount;
        updateSpanSize();
    }

    /**
     * Fixed once at construction from the type; any type other than the two titles gets 1.
     */
    private void updateSpanSize() {
        switch (itemType) {
            case FOLLOW_LIVING_TITLE:
            case FOLLOW_RECOMMEND_TITLE:
                spanSize = 2;
                break;
            default:
                spanSize = 1;
        }
    }

    public int getSpanSize() {
        return spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
