/*
 * Pairs one official channel anchor with the RoomItem that getRoomItem returns for that anchor's
 * id; Gson maps both fields.
 */
package com.minoto.biz.base.bean.offocal.bean;

import com.google.gson.annotations.SerializedName;
import com.minoto.biz.base.bean.RoomItem;

import java.io.Serializable;

public class OfficialChannelRoomItem implements Serializable {

    private static final long serialVersionUID = -5999203537127864055L;
    @SerializedName("officialAnchor")
    public OfficialChannelAnchor officialAnchor;
    @SerializedName("indexTabDataDTO")
    public RoomItem indexTabDataDTO;

}
