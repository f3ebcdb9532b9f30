/*
 * Action message content, read from a JSON object (the msg text, and a type that defaults to 0) or
 * built directly for sending.
 */
package com.minoto.biz.message.bean;

import com.minoto.api.api_im.bean.QMessageContent;

import org.json.JSONObject;

public class ChatAction extends QMessageContent implements MessagePreview {
    private String text;
    private int type;

    public ChatAction(JSONObject object) {
        super(object);
        this.text = optString(object, "msg");
        this.type = optInt(object, "type", 0);
    }

    public ChatAction(String text, int type) {
        super(null);
        this.text = text;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    @Override
    public CharSequence getPreview() {
        // Actions add nothing to previews, so ChatMessage.getPreview shows empty text for them.
        return "";
    }
}
