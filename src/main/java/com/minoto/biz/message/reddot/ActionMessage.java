package com.minoto.biz.message.reddot;

import com.minoto.api.api_im.bean.QMessageContent;
import com.minoto.biz.message.utils.FormatUtils;

import org.json.JSONObject;

/**
 * Message-tab notice pushed over IM (biz code "myMessageTab"), e.g. a new visitor or like. Its
 * actionType is a {@link com.minoto.biz.message.bean.MessageItemType#type}.
 */
public class ActionMessage extends QMessageContent {
    private final String actionType;
    private final String content;
    private long sendTime;

    public ActionMessage(JSONObject object) {
        super(object);
        actionType = optString(object, "actionType");
        content = optString(object, "content");
        sendTime = object == null ? 0 : object.optLong("sendTime");
    }

    public String getActionType() {
        return actionType;
    }

    public String getContent() {
        return content;
    }

    /**
     * A notice without a time counts as sent now.
     */
    public long getSendTime() {
        if (sendTime <= 0) {
            sendTime = System.currentTimeMillis();
        }
        return sendTime;
    }

    public String getDisplayTime() {
        return FormatUtils.formatTime2(getSendTime());
    }
}
