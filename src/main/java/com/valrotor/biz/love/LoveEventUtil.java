/*
 * Reports a like-click event for the live page with the room id, the batched count, and a type of
 * 1 when the batch showed the user's avatar or 2 otherwise.
 */
package com.valrotor.biz.love;

import com.minoto.biz.base.report.ReportUtils;

import java.util.HashMap;
import java.util.Map;

class LoveEventUtil {
    static void event(String roomId, boolean hasHead, int count) {
        Map<String, Object> map = new HashMap<>(3);
        map.put("roomid", roomId);
        map.put("type", hasHead ? 1 : 2);
        map.put("num", count);
        ReportUtils.reportEventDelay("/page/live", "like_click", map);
    }
}
