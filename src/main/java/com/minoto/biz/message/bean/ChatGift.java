/*
 * Gift message content holding the gift id, count, name and icon URL, parsed from JSON or built
 * for sending; only parsed gifts carry the friend-request flag and the tips text.
 */
package com.minoto.biz.message.bean;

import com.minoto.api.api_im.bean.QMessageContent;

import java.util.Locale;

import org.json.JSONObject;

public class ChatGift extends QMessageContent {
    public String giftSn;
    public int giftNum;
    public String giftName;
    public String giftUrl;

    private boolean isFriendApply;      //是否是申请添加好友消息的礼物
    public String topTips;              //提示语

    public ChatGift(JSONObject object) {
        super(object);
        this.giftSn = optString(object, "giftSn");
        this.giftNum = optInt(object, "giftNum");
        this.giftName = optString(object, "giftName");
        this.giftUrl = optString(object, "giftUrl");
        this.isFriendApply = optBoolean(object, "isFriendApply");
        this.topTips = optString(object, "topTips");
    }

    public ChatGift(String giftSn, int giftNum, String giftName, String giftUrl) {
        super(null);
        this.giftSn = giftSn;
        this.giftNum = giftNum;
        this.giftName = giftName;
        this.giftUrl = giftUrl;
    }

    public boolean isFriendApply() {
        return isFriendApply;
    }

    /**
     * The wording depends on direction. For isMe it uses the sent format, e.g. name Rose and count
     * 3 give [送出礼物：Rose X 3]. A received gift shows a fixed friend-request line when isFriendApply
     * is set, and the received format otherwise. Locale.CHINA keeps number formatting the same on
     * every device locale.
     */
    public CharSequence getPreview(boolean isMe) {
        if (isMe) {
            return String.format(Locale.CHINA, "[送出礼物：%s X %d]", giftName, giftNum);
        } else {
            if (isFriendApply()) {
                return "Ta超级喜欢你，申请添加你为好友！";
            } else {
                return String.format(Locale.CHINA, "[收到礼物：%s X %d]", giftName, giftNum);
            }
        }

    }
}
