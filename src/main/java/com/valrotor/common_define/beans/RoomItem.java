/*
 * Describes one entry of a room list for a multi-type list adapter. The itemType value picks what
 * the entry is: a title row, a room card, an empty placeholder or a recommendation title. A room
 * card carries anchor and room data, a list of positioned overlays, tags and location fields. The
 * entries arrive in RoomListBean.contents. The class is Serializable, so every object it
 * references must also be serializable whenever it is written out.
 */
package com.valrotor.common_define.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class RoomItem implements Serializable, MultiItemEntity {

    /**
     * Values for itemType; getItemType returns one of them so the adapter can choose the row
     * layout.
     */
    public static final int TITLE = 1;
    public static final int ITEM = 2;
    public static final int NOCONTENT = 3;
    public static final int RECOMMEND_TITLE = 4;

    /**
     * Values stored in userType; USERTYPE_DEFAULT equals the field's default of zero.
     */
    public static final int USERTYPE_DEFAULT = 0;
    public static final int USERTYPE_HOURRANK = 1;
    public static final int USERTYPE_TOP = 2;
    public static final int USERTYPE_HOT = 3;
    public static final int USERTYPE_HEADER = 4;
    public static final int USERTYPE_RECOMMEND = 5;

    private int itemType;

    public static final int WRAP_SPAN_SIZE = 1;
    public static final int MATCH_SPAN_SIZE = 2;

    public AnchorData anchorData;
    public RoomData roomData;

    public int userType;

    /**
     * Positioned overlay entries for this card, each with its own image, link, text, ordering and
     * size.
     */
    public List<RoomItemPositionBean> positionses;

    public List<String> tags;
    public String score;
    public String city;
    public int cityCode;
    public double distance;
    public String typeName;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }


    @Override
    public int getItemType() {
        // Zero means no type was ever set, so the item counts as ITEM and that value is stored.
        // For example, setItemType(0) followed by getItemType() returns 2, not 0.
        if (itemType == 0) {
            itemType = ITEM;
        }
        return itemType;
    }

    public AnchorData getAnchorData() {
        return anchorData;
    }

    public void setAnchorData(AnchorData anchorData) {
        this.anchorData = anchorData;
    }

    public RoomData getRoomData() {
        return roomData;
    }

    public void setRoomData(RoomData roomData) {
        this.roomData = roomData;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
