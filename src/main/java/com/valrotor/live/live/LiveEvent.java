/*
 * Reports live-room analytics events under one page path through ReportUtils.reportEventImmediate,
 * each with the room id under "roomid". The show and click methods skip reporting when the room id
 * is null or empty. The two follow methods share follow, which turns a RESULT_TYPE_ code into a
 * "type" and "describe" pair.
 */
package com.valrotor.live.live;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.valrotor.biz_basemodule.utils.ReportUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播间事件统计
 */
public class LiveEvent {

    /***
     * 关注结果
     */
    //未登录
    public static final int RESULT_TYPE_NO_LOGIN = 0;
    //关注成功
    public static final int RESULT_TYPE_SUCCESS = 1;
    //已经关注过
    public static final int RESULT_TYPE_FOLLOWED = 2;
    //关注已到上限
    public static final int RESULT_TYPE_TO_MORE = 3;
    //不能关注自己
    public static final int RESULT_TYPE_NOT_FOLLOW_SELF = 4;
    //被拉黑（由于房间不存在/房间已关闭）
    public static final int RESULT_TYPE_BLACK = 5;
    //网络异常
    public static final int RESULT_TYPE_NETWORK = 6;
    //其他异常
    public static final int RESULT_TYPE_EXCEPTION = 7;
    //其他异常
    public static final int RESULT_TYPE_OTHER = 8;

    private static final int TYPE_SUCCESS = 1;

    private static final int TYPE_FAILURE = 2;

    /**
     * Page path passed as the first argument of every report in this class.
     */
    private static final String PATH = "/page/live";

    /**
     * 新手任务点击
     *
     * @param roomId 房间id
     */
    public static void newTaskClick(String roomId) {
        // TextUtils.isEmpty covers both null and "", so nothing is sent for either; only an error
        // log is written.
        if (TextUtils.isEmpty(roomId)) {
            Log.e("zzh", "LiveEvent newTaskClick roomId 空");
            return;
        }
        // Capacity one, since only the room id is added.
        Map<String, Object> arg = new HashMap<>(1);
        arg.put("roomid", roomId);
        ReportUtils.reportEventImmediate(PATH, "new_task_click", arg);
    }

    /**
     * 新手任务曝光
     *
     * @param roomId 房间id
     */
    public static void newTaskShow(@Nullable String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            Log.e("zzh", "LiveEvent newTaskShow roomId 空");
            return;
        }
        Map<String, Object> arg = new HashMap<>(1);
        arg.put("roomid", roomId);
        ReportUtils.reportEventImmediate(PATH, "new_task_show", arg);
    }


    /**
     * 关注卡出现统计
     */
    public static void attentionCardShow(String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            Log.e("zzh", "LiveEvent attentionCardShow roomId 空");
            return;
        }
        Map<String, Object> arg = new HashMap<>(1);
        arg.put("roomid", roomId);
        ReportUtils.reportEventImmediate(PATH, "attention_card_show", arg);
    }


    /**
     * 关注卡 点击关注统计
     */
    public static void attentionCardClick(@NonNull String roomId, int resultType) {
        follow("attention_card_click", roomId, resultType);
    }

    /**
     * 直播间关注
     */
    public static void liveLiftAttention(@NonNull String roomId, int resultType) {
        follow("live_lift_attention", roomId, resultType);
    }


    private static void follow(@NonNull String eventName, @NonNull String roomId, int resultType) {
        Map<String, Object> arg = new HashMap<>(3);

        arg.put("roomid", roomId);
        // "type" is 1 for success and already-followed and 2 for every other result; "describe"
        // numbers the cases within each type. Example: RESULT_TYPE_TO_MORE (3) gives type 2,
        // describe 2.
        switch (resultType) {
            case RESULT_TYPE_NO_LOGIN:
                arg.put("type", 2);
                arg.put("describe", 1);
                break;
            case RESULT_TYPE_SUCCESS:
                arg.put("type", 1);
                arg.put("describe", 1);
                break;
            case RESULT_TYPE_FOLLOWED:
                arg.put("type", 1);
                arg.put("describe", 2);
                break;
            case RESULT_TYPE_TO_MORE:
                arg.put("type", 2);
                arg.put("describe", 2);
                break;
            case RESULT_TYPE_NOT_FOLLOW_SELF:
                arg.put("type", 2);
                arg.put("describe", 3);
                break;
            case RESULT_TYPE_BLACK:
                arg.put("type", 2);
                arg.put("describe", 4);
                break;
            case RESULT_TYPE_NETWORK:
                arg.put("type", 2);
                arg.put("describe", 5);
                break;
            case RESULT_TYPE_EXCEPTION:
                arg.put("type", 2);
                arg.put("describe", 6);
                break;
            // RESULT_TYPE_OTHER (8) has no case of its own and lands here along with any unknown
            // code such as -1, giving type 2, describe 7.
            default:
                arg.put("type", 2);
                arg.put("describe", 7);
                break;
        }

        ReportUtils.reportEventImmediate(PATH, eventName, arg);
    }
}
