/*
 * Exposes a track call to web pages under the datatracker namespace and turns its JSON argument
 * into one DataTracker event. Keys are read with optString, so a missing key becomes an empty
 * string; page, module, event, element, action, topic and referer feed the builder methods of the
 * same names. A null argument returns at once, and any parse or tracking exception is printed and
 * dropped.
 */
package com.valrotor.live.model;

import com.google.gson.reflect.TypeToken;
import com.norvarel.framework.annotation.JavascriptApi;
import com.norvarel.framework.annotation.JavascriptNameSpace;
import com.norvarel.framework.core.utils.JSONUtils;
import com.norvarel.framework.datatracker.bridge.AbstractApiHandler;
import com.norvarel.platform.datatracker.DataTracker;

import java.util.HashMap;

import org.json.JSONObject;

@JavascriptNameSpace(value = "datatracker")
public class TrackerApi extends AbstractApiHandler {

    @JavascriptApi
    public void track(Object param) {
        if (param == null) {
            return;
        }

        try {
            String jsonStr = param.toString();
            JSONObject jsonObject = new JSONObject(jsonStr);
            // For example {"page":"home","event":"show"} tracks page home and event show, with
            // empty module, element, action, topic and referer.
            String type = jsonObject.optString("page");
            String posId = jsonObject.optString("module");
            String eventCode = jsonObject.optString("event");
            String element = jsonObject.optString("element");
            String actionId = jsonObject.optString("action");
            String topic = jsonObject.optString("topic");
            String frontSrc = jsonObject.optString("referer");
            String extendInfo = jsonObject.optString("extend_info");
            // extend_info is expected as a JSON-encoded string and is converted into a
            // String-to-Object map before it is attached to the event.
            HashMap<String, Object> extendInfoMap = (HashMap<String, Object>) JSONUtils.toObj(extendInfo, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            DataTracker.newEvent().
                    page(type).
                    module(posId).
                    event(eventCode).
                    element(element).
                    action(actionId).
                    topic(topic).
                    referer(frontSrc).
                    extendInfo(extendInfoMap).
                    track();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
