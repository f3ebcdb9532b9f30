package com.minoto.biz.message.bean;

import android.net.Uri;

import com.minoto.api.api_im.bean.QMessageContent;

import org.json.JSONObject;

/**
 * Image message body. A received image has only url; one sent from this device also has its local
 * uri and an upload progress (0..100).
 */
public class ChatImage extends QMessageContent implements MessagePreview {
    public String url;
    /**
     * Local only, never (de)serialized.
     */
    public transient Uri localUri;
    private int progress;

    public ChatImage(JSONObject object) {
        super(object);
        this.url = optString(object, "url");
    }

    public ChatImage(Uri localUri) {
        super(null);
        this.localUri = localUri;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * The upload is complete at 100%.
     */
    public boolean isCompleted() {
        return progress >= 100;
    }

    @Override
    public CharSequence getPreview() {
        return "[图片]";
    }
}
