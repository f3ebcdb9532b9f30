/*
 * Builds analytics maps for quick-chat prompt shows and clicks and sends them with
 * ReportUtils.reportEventDelay under /page/live. A click carries describe 1 when the user is
 * logged in and 2 when not, alongside anchor id, text and type.
 */
package com.valrotor.biz.chat.chat_quick;

import com.minoto.biz.base.report.ReportUtils;

import java.util.HashMap;

class QuickEventUtil {
    private static final int DESCRIBE_LOGIN = 1;
    private static final int DESCRIBE_NO_LOGIN = 2;

    static void eventShow(long anchorId, String content, int type) {
        // Capacity 3 is only the starting size; the four click keys still fit because HashMap
        // grows.
        HashMap<String, Object> maps = new HashMap<>(3);
        maps.put("authorid", anchorId);
        maps.put("title", content);
        maps.put("type", type);

        ReportUtils.reportEventDelay("/page/live", "quick_speak_new", maps);
    }

    static void eventClickForLogin(long anchorId, String content, int type) {
        eventClick(anchorId, content, type, DESCRIBE_LOGIN);
    }

    static void eventClickForNoLogin(long anchorId, String content, int type) {
        eventClick(anchorId, content, type, DESCRIBE_NO_LOGIN);
    }

    /**
     * isLogin holds DESCRIBE_LOGIN or DESCRIBE_NO_LOGIN and is reported under the "describe" key.
     */
    private static void eventClick(long anchorId, String content, int type, int isLogin) {
        HashMap<String, Object> maps = new HashMap<>(3);
        maps.put("authorid", anchorId);
        maps.put("title", content);
        maps.put("describe", isLogin);
        maps.put("type", type);

        ReportUtils.reportEventDelay("/page/live", "quick_speak.click_new", maps);
    }
}
