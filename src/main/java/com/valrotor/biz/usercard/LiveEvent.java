/*
 * Reports live-room analytics events on page "/page/live" through ReportUtils. The two task-prompt
 * events and the follow-card show event send only a room id and drop calls with an empty one. The
 * two follow events go through follow, which turns a RESULT_TYPE_* outcome into a
 * success-or-failure type plus a describe code. Each public method fixes whether its report is
 * delayed.
 */
package com.valrotor.biz.usercard;

import android.text.TextUtils;

import com.minoto.biz.base.report.ReportUtils;
import com.minoto.lib.base.logger.QuLogUtils;

import java.util.HashMap;

public class LiveEvent {
    /**
     * Outcomes that callers pass to attentionCardClick and liveLiftAttention; follow maps each one
     * to the reported type and describe values.
     */
    public static final int RESULT_TYPE_NO_LOGIN = 0;
    public static final int RESULT_TYPE_SUCCESS = 1;
    public static final int RESULT_TYPE_FOLLOWED = 2;
    public static final int RESULT_TYPE_TO_MORE = 3;
    public static final int RESULT_TYPE_NOT_FOLLOW_SELF = 4;
    public static final int RESULT_TYPE_BLACK = 5;
    public static final int RESULT_TYPE_NETWORK = 6;
    public static final int RESULT_TYPE_EXCEPTION = 7;
    public static final int RESULT_TYPE_OTHER = 8;

    /**
     * Values written to the reported "type" field.
     */
    private static final int TYPE_SUCCESS = 1;
    private static final int TYPE_FAILURE = 2;

    /**
     * 新手任务 -- 提示点击
     */
    public static void newTaskClick(String roomId) {
        // An empty room id is logged and dropped, not reported.
        if (TextUtils.isEmpty(roomId)) {
            QuLogUtils.e("tkw", "LiveEvent newTaskClick roomId 空");
            return;
        }
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("roomid", roomId);
        //延迟上报
        ReportUtils.reportEventDelay("/page/live", "new_task_click", map);
    }

    /**
     * 新手任务 -- 提示出现
     */
    public static void newTaskShow(String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            QuLogUtils.e("tkw", "LiveEvent newTaskShow roomId 空");
            return;
        }
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("roomid", roomId);
        //延迟上报
        ReportUtils.reportEventDelay("/page/live", "new_task_show", map);
    }

    /**
     * 引导关注卡片 -- 展示
     */
    public static void attentionCardShow(String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            QuLogUtils.e("tkw", "LiveEvent attentionCardShow roomId 空");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomid", roomId);
        // Unlike the task events, this report is sent with isDelay false.
        ReportUtils.createBuild().isDelay(false)
                .page("/page/live")
                .event("attention_card_show")
                .extendInfo(map).report();
    }

    /**
     * 引导关注卡片 -- 点击关注
     */
    public static void attentionCardClick(String roomId, int resultType) {
        // Reported with isDelay false.
        follow("attention_card_click", roomId, resultType, false);
    }

    /**
     * 直播间内电梯角色 -- 点击关注
     */
    public static void liveLiftAttention(String roomId, int resultType) {
        // Reported with isDelay true.
        follow("live_lift_attention", roomId, resultType, true);
    }

    /**
     * roomId is not checked here, so an empty id is still reported. A describe code only means
     * something together with its type: describe 1 is "not logged in" under failure but plain
     * success under success. Example: RESULT_TYPE_FOLLOWED gives type 1 with describe 2, while
     * RESULT_TYPE_TO_MORE gives type 2 with describe 2.
     */
    private static void follow(String eventName, String roomId, int resultType, boolean isDelay) {
        HashMap<String, Object> extendInfo = new HashMap<>(3);
        extendInfo.put("roomid", roomId);
        switch (resultType) {
            case RESULT_TYPE_NO_LOGIN:
                //type="失败",describe="未登录",
                extendInfo.put("type", TYPE_FAILURE);
                extendInfo.put("describe", 1);
                break;
            case RESULT_TYPE_SUCCESS:
                //type="成功"
                extendInfo.put("type", TYPE_SUCCESS);
                extendInfo.put("describe", 1);
                break;
            case RESULT_TYPE_FOLLOWED:
                //type="成功",describe="已关注"
                extendInfo.put("type", TYPE_SUCCESS);
                extendInfo.put("describe", 2);
                break;
            case RESULT_TYPE_TO_MORE:
                //type="失败",describe="已关注数量已达上限"
                extendInfo.put("type", TYPE_FAILURE);
                extendInfo.put("describe", 2);
                break;
            case RESULT_TYPE_NOT_FOLLOW_SELF:
                //type="失败",describe="不能自己关注自己"
                extendInfo.put("type", TYPE_FAILURE);
                extendInfo.put("describe", 3);
                break;
            case RESULT_TYPE_BLACK:
                //type="失败",describe="黑名单"
                extendInfo.put("type", TYPE_FAILURE);
                extendInfo.put("describe", 4);
                break;
            case RESULT_TYPE_NETWORK:
                //type="失败",describe="网络"
                extendInfo.put("type", TYPE_FAILURE);
                extendInfo.put("describe", 5);
                break;
            case RESULT_TYPE_EXCEPTION:
                //type="失败",describe="异常"
                extendInfo.put("type", TYPE_FAILURE);
                extendInfo.put("describe", 6);
                break;
            // RESULT_TYPE_OTHER, and any value outside 0 to 7, is reported as failure with
            // describe 7.
            default:
                //type="失败",describe="其他"
                extendInfo.put("type", TYPE_FAILURE);
                extendInfo.put("describe", 7);
                break;
        }
        ReportUtils.createBuild()
                .event(eventName)
                .page("/page/live")
                .extendInfo(extendInfo)
                .isDelay(isDelay)
                .report();

    }
}
