// Stand-in for the Umeng push SDK: a push message parsed from its JSON body.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {
    public String msg_id;
    public String custom;

    public UMessage(JSONObject json) throws JSONException {
        msg_id = json.optString("msg_id");
        JSONObject body = json.optJSONObject("body");
        custom = body != null ? body.optString("custom") : null;
    }
}
