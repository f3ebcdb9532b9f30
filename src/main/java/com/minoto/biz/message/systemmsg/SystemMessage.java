package com.minoto.biz.message.systemmsg;

import com.minoto.api.api_im.bean.QMessageContent;
import com.minoto.biz.message.utils.FormatUtils;

import org.json.JSONObject;

/**
 * System notice pushed over IM (biz code "systemMessage"): a text and its send time.
 */
public class SystemMessage extends QMessageContent {
    private final String msgContent;
    private long sendTime;

    public SystemMessage(JSONObject object) {
        super(object);
        msgContent = optString(object, "msgContent");
        sendTime = object == null ? 0 : object.optLong("sendTime");
    }

    public String getMsgContent() {
        return msgContent;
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
