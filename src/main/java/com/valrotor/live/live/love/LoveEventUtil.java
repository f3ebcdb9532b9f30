/*
 * Reports one like-click analytics event for each batch of taps that send passes on.
 */
package com.valrotor.live.live.love;

import com.valrotor.biz_basemodule.utils.ReportUtils;

import java.util.HashMap;

class LoveEventUtil {

    static void event(String roomId, boolean hasHead, int count) {
        HashMap<String, Object> map = new HashMap<>(3);
        map.put("roomid", roomId);
        // Type 1 marks a batch with the avatar, 2 one without.
        map.put("type", hasHead ? 1 : 2);
        map.put("num", count);

        ReportUtils.reportEventImmediate("/page/live", "like_click", map);
    }

}
