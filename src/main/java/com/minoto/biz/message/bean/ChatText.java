package com.minoto.biz.message.bean;

import com.minoto.api.api_im.bean.QMessageContent;

import org.json.JSONObject;

/**
 * Text message body, read from "msg" (the key the send request writes).
 */
public class ChatText extends QMessageContent implements MessagePreview {
    private String text;

    public ChatText(JSONObject object) {
        super(object);
        this.text = optString(object, "msg");
    }

    public ChatText(String text) {
        super(null);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public CharSequence getPreview() {
        return text == null ? "" : text;
    }
}
