/*
 * Declares one callback that gives an implementer a received gift as a JSONObject.
 */
package com.lanmerio.api_liveroom.view;

import org.json.JSONObject;

public interface IGiftCardView {
    void onReceiveGift(JSONObject object);
}
