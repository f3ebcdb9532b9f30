/*
 * Maps online-state codes to constants that each carry a display text, and lets the loving state
 * hold an anchor id in a small JSON extra.
 */
package com.minoto.api.chat;

import org.json.JSONException;
import org.json.JSONObject;

public enum QLoveOnlineStatusEnum {

    /**
     * 未知
     */
    kUnknown(-1, "未知"),
    /**
     * 离线
     */
    kOffline(1, "暂时不在线"),
    /**
     * 刚刚在线
     */
    kJustAway(2, "刚刚在线"),
    /**
     * 在线
     */
    kOnline(0, "在线"),
    /**
     * 相亲中
     */
    kLoving(3, "相亲中");

    private int code;

    private String desc;

    /**
     * Lives on the shared enum constant, so an anchor id put on kLoving is seen by every holder of
     * kLoving until the next put replaces it.
     */
    private JSONObject mExt;

    QLoveOnlineStatusEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Scans every constant. A null or unknown code gives kUnknown; for example, 3 gives kLoving
     * and 7 gives kUnknown.
     */
    public static QLoveOnlineStatusEnum getByCode(Integer code) {
        if (code != null) {
            for (QLoveOnlineStatusEnum QLoveOnlineStatusEnum : values()) {
                if (QLoveOnlineStatusEnum.getCode() == code) {
                    return QLoveOnlineStatusEnum;
                }
            }
        }
        return kUnknown;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public void putAnchorIdExt(long anchorId) {
        if (code == kLoving.code) {
            try {
                mExt = new JSONObject();
                mExt.put("anchor_id", anchorId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns -1 for any other state, or before an id has been put.
     */
    public long getAnchorIdExt() {
        if (code == kLoving.code && mExt != null) {
            try {
                return mExt.getLong("anchor_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }
}
