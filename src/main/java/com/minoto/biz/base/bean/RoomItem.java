/*
 * Serializable room entry for lists that combines RoomData, AnchorData and display fields such as
 * tags, distance and city. equals and hashCode base identity on the room id, so collections treat
 * two items for the same room as one. Null-safe getters return "" or 0 when roomData or anchorData
 * is missing.
 */
package com.minoto.biz.base.bean;

import android.text.TextUtils;

import com.minoto.biz.base.bean.offocal.bean.OfficialChannelConfig;

import java.io.Serializable;
import java.util.List;

public class RoomItem implements Serializable {
    /**
     * Codes for the userType field, whose default of 0 matches USERTYPE_DEFAULT.
     */
    public static final int USERTYPE_DEFAULT = 0;
    public static final int USERTYPE_HOURRANK = 1;
    public static final int USERTYPE_TOP = 2;
    public static final int USERTYPE_HOT = 3;
    public static final int USERTYPE_HEADER = 4;
    public static final int USERTYPE_RECOMMEND = 5;

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -2592085010500752064L;

    private int itemType;

    /**
     * An unset 0 is rewritten to 2 and stored on first read, so this getter changes state; any
     * nonzero value is returned unchanged.
     */
    public int getItemType() {
        if (itemType == 0) {
            itemType = 2;
        }
        return itemType;
    }

    public RoomData roomData;

    public AnchorData anchorData;

    public List<RoomItemPositionBean> positionses;

    public String border;

    /**
     * True whenever packetIcon is non-empty, independent of redPacketFlag.
     */
    public boolean hasRacket() {
        return !TextUtils.isEmpty(packetIcon);
    }

    public int score;

    public List<String> tags;

    public List<String> newTags;

    public OfficialChannelConfig officialChannelConf;

    /**
     * A null config or an id of 0 or less gives false.
     */
    public boolean isOfficialChannelRoom() {
        return officialChannelConf != null && officialChannelConf.id > 0;
    }

    // 自定义参数
    public int userType;

    public String packetIcon;

    public double distance;

    public String city;
    public String typeName;

    public int cityCode;

    public int isLive = 1;

    public boolean redPacketFlag = false;

    public int enterType = 7;

    public String algorithmicGroup;

    public int recommendType = -1;

    public boolean insertItem = false;

    /**
     * Apart from the same reference, items are equal only when both have non-empty room ids that
     * match; items lacking a room id never equal another item, and the getClass check rejects
     * subclasses.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RoomItem item = (RoomItem) o;
        if (roomData !=null && item.roomData!=null
                && !TextUtils.isEmpty(roomData.roomId)
                && !TextUtils.isEmpty(item.roomData.roomId))
        return roomData.roomId.equals(item.roomData.roomId);
        else{
            return false;
        }
    }

    /**
     * Uses the room id's hash when present and identity hash otherwise, so items equal by room id
     * always share a hash code.
     */
    @Override
    public int hashCode() {
        int code = super.hashCode();

        if (this.roomData != null && this.roomData.roomId != null) {
            code = this.roomData.roomId.hashCode();
        }
        return code;
    }

    public String getRoomId() {
        return roomData == null ? "" : roomData.roomId;
    }

    /**
     * Appending "" returns the user id as text; if anchorData is missing the result is "".
     */
    public String getAchorId() {
        return anchorData != null ? anchorData.getUserId() + "" : "";
    }

    public String getAnchorAvatar() {
        return anchorData != null ? anchorData.getAvatar() + "" : "";
    }

    public String getAnchorImage() {
        return anchorData != null ? anchorData.getAnchorImage() + "" : "";
    }

    public String getAnchorNickname() {
        return anchorData != null ? anchorData.getNickname() + "" : "";
    }

    public String getRoomTopic() {
        return roomData != null && roomData.topic != null ? roomData.topic : "";
    }

    public long getAudienceNum() {
        return roomData == null ? 0 : roomData.audienceNum;
    }

    public boolean isLive() {
        return isLive == 1;
    }

    public void setEnterType(int entryType) {
        this.enterType = entryType;
    }

    public int getEnterType() {
        return enterType;
    }
}
