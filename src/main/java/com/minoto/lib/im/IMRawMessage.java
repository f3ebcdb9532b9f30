package com.minoto.lib.im;

import org.json.JSONArray;

import io.rong.imlib.model.Message;

/**
 * Desc: SDK 无关的原始消息
 */
public class IMRawMessage {

    private String targetId;

    /**
     * Entries of a live message's content, each with bizCode, ext, sendTime and messageId.
     */
    private JSONArray jsonContentArray;

    public static IMRawMessage fromRongMessage(Message message) {
        IMRawMessage raw = new IMRawMessage();
        raw.targetId = message.getTargetId();
        return raw;
    }

    public String getTargetId() {
        return targetId;
    }

    public JSONArray getJsonContentArray() {
        return jsonContentArray;
    }

    public void setJsonContentArray(JSONArray jsonContentArray) {
        this.jsonContentArray = jsonContentArray;
    }
}
