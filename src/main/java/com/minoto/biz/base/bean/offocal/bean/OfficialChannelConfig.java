/*
 * Official channel configuration parsed by Gson: a schedule of room items, each pairing an anchor
 * with its RoomItem, plus the server's current anchor. currentId tracks the live anchor. It is
 * seeded from currentOfficialAnchor when unset and replaced when updateCurrentAnchor finds a
 * match. Call trim or updateCurrentAnchor before reading anchor times: it starts the countdown on
 * the current anchor and zeroes the others. The lookups then find the current anchor, the one
 * after it, or a RoomItem by anchor id.
 */
package com.minoto.biz.base.bean.offocal.bean;

import com.google.gson.annotations.SerializedName;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.RoomItem;

import java.io.Serializable;
import java.util.List;

public class OfficialChannelConfig implements Serializable {

    private static final long serialVersionUID = -6162924569600663968L;
    @SerializedName("id")
    public long id;
    @SerializedName("label")
    public String label;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("coverUrl")
    public String coverUrl;
    @SerializedName("remark")
    public String remark;
    @SerializedName("officialAnchorList")
    public List<OfficialChannelAnchor> officialAnchorList;
    @SerializedName("indexTabDataOfficialAnchorVoList")
    public List<OfficialChannelRoomItem> indexTabDataOfficialAnchorVoList;
    @SerializedName("currentOfficialAnchor")
    public OfficialChannelAnchor currentOfficialAnchor;

    /**
     * Cached id of the live anchor; getCurrentId treats 0 or below as not yet known.
     */
    private long currentId;

    public boolean isOfficialChannelClosed() {
        return currentOfficialAnchor == null;
    }

    /**
     * Does nothing when the channel is closed; otherwise it starts the current anchor's countdown
     * from the server's surplusSecond.
     */
    public void trim() {
        if (isOfficialChannelClosed()) {
            return;
        }
        updateCurrentAnchor(getCurrentId(), currentOfficialAnchor.surplusSecond);
    }

    /**
     * Ids of 0 or below are ignored, leaving currentId and every countdown as they were.
     */
    public void updateCurrentAnchor(long anchorId, int left) {
        if (anchorId <= 0)
            return;

        if (indexTabDataOfficialAnchorVoList == null) {
            return;
        }

        for (OfficialChannelRoomItem item : indexTabDataOfficialAnchorVoList) {
            // A null entry ends the pass, and entries after it keep their previous countdowns.
            if (item == null)
                return;

            if (item.officialAnchor != null && item.officialAnchor.id == anchorId) {
                currentId = anchorId;
                // A negative left falls back to the slot length; for example, a start of 1,000 ms
                // and an end of 61,000 ms gives 60 seconds.
                if (left < 0) {
                    left = item.officialAnchor.getLiveDuration();
                }
                item.officialAnchor.setLeftTime(left);
            } else {
                // Anchors whose id differs from the match are set to 0, so isCurrent reports false
                // for them.
                if (item.officialAnchor != null) {
                    item.officialAnchor.setLeftTime(0);
                }
            }

        }
    }

    public long getNextId() {
        // 返回列表中当前主播之后的下一个主播
        if (indexTabDataOfficialAnchorVoList != null) {
            boolean isNext = false;
            long currentId = getCurrentId();
            // isNext turns true on the current anchor, and the first later entry with a non-null
            // anchor is returned; null entries are skipped.
            for (OfficialChannelRoomItem item : indexTabDataOfficialAnchorVoList) {
                if (item == null)
                    continue;

                if (item.officialAnchor != null && currentId == item.officialAnchor.id) {
                    isNext = true;
                } else {
                    if (isNext && item.officialAnchor != null) {
                        return item.officialAnchor.id;
                    }
                }
            }
            //test code
            if (LiveConfig.get().isDebug() && !indexTabDataOfficialAnchorVoList.isEmpty()) {
                // In debug builds, when no later anchor was found, this wraps around to the first
                // entry's anchor.
                OfficialChannelRoomItem item = indexTabDataOfficialAnchorVoList.get(0);
                if (item.officialAnchor != null) {
                    return item.officialAnchor.id;
                }
            }
        }
        // 0 means there is no next anchor: the list is null, the current id is missing or last, or
        // the debug fallback found no anchor.
        return 0;
    }

    public OfficialChannelAnchor getCurrentOfficialAnchor() {
        long currentId = getCurrentId();
        if (indexTabDataOfficialAnchorVoList != null) {
            for (OfficialChannelRoomItem item : indexTabDataOfficialAnchorVoList) {
                if (item.officialAnchor != null && item.officialAnchor.id == currentId) {
                    return item.officialAnchor;
                }
            }
        }
        return null;
    }

    /**
     * Lazy seed: with currentId 0 and currentOfficialAnchor.id 42, this returns 42 and keeps it
     * for later calls.
     */
    public long getCurrentId() {
        if (currentId <= 0 && currentOfficialAnchor != null) {
            currentId = currentOfficialAnchor.id;
        }
        return currentId;
    }

    public RoomItem getCurrentRoomItem() {
        return getRoomItem(getCurrentId());
    }

    public RoomItem getRoomItem(long currentId) {


        if (indexTabDataOfficialAnchorVoList != null) {
            for (OfficialChannelRoomItem item : indexTabDataOfficialAnchorVoList) {
                if (item.officialAnchor != null && item.officialAnchor.id == currentId) {
                    return item.indexTabDataDTO;
                }
            }
        }

        return null;
    }
}
