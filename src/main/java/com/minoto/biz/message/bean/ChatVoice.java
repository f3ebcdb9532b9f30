package com.minoto.biz.message.bean;

import com.minoto.api.api_im.bean.QMessageContent;

import org.json.JSONObject;

/**
 * Voice message body: remote url and duration in seconds ("url", "duration", as sent). localPath is
 * the recorded or downloaded file.
 */
public class ChatVoice extends QMessageContent implements MessagePreview {
    public String url;
    public String localPath;
    public int duration;

    public ChatVoice(JSONObject object) {
        super(object);
        this.url = optString(object, "url");
        this.duration = optInt(object, "duration");
    }

    public ChatVoice(String localPath, int duration) {
        super(null);
        this.localPath = localPath;
        this.duration = duration;
    }

    @Override
    public CharSequence getPreview() {
        return "[语音]";
    }
}
