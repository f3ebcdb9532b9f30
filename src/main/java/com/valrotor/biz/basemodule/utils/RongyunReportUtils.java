/*
 * Static helpers that turn IM link, connection, disconnect, chat-room join/quit/rejoin and
 * received-message outcomes into named events with key/value parameters for the host proxy's
 * report call. Most methods build a HashMap of Object values and pass it through the private
 * report, which converts each value to a string. Three methods build String maps and call the host
 * directly: link success, connect success and connect fail. The class holds no state; callers pass
 * the user id, except in reportRongyunConnectFail, which reads it from QuAccountManager.
 */
package com.valrotor.biz.basemodule.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.im.BaseFrameBody;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.basemodule.im.BaseUqImMessage;

import java.util.HashMap;

public class RongyunReportUtils {

    public static final String REPORT_EVENT_DISCONNECT_RONGYUN = "disconnect_rongyun";
    public static final String REPORT_EVENT_RONGYUN_LINK_SUCCESS = "rongyun_link_success";
    public static final String REPORT_EVENT_RONGYUN_LINK_FAIL = "rongyun_link_fail";
    public static final String REPORT_EVENT_RONGYUN_LINK_DATA = "live_signaling_link_data";
    public static final String REPORT_EVENT_RONGYUN_CONNECT_SUCCESS = "rongyun_connect_success";
    public static final String REPORT_EVENT_RONGYUN_CONNECT_FAIL = "rongyun_connect_fail";
    /**
     * Shared by the four rejoin methods below; the receiver tells them apart by which keys are
     * present: dog_skip, rejoin, or rejoin_result true/false.
     */
    public static final String REPORT_EVENT_RONGYUN_ROOM_REJOIN = "rejoin_room";
    /**
     * Shared by join and quit, which differ only in operation_type, 1 for join and 0 for quit.
     */
    public static final String REPORT_EVENT_RONGYUN_JOIN_QUIT_ROOM = "join_exit_chatroom";


    /**
     * Sends nothing when msg is null or not flagged for reporting; otherwise reports the message
     * and then logs the action and the same parameters as JSON.
     */
    public static void reportRongyunMessage(String loginUserId, BaseUqImMessage msg) {

        if (msg == null || !msg.isReport()) {
            return;
        }

        // The initial capacity is only a sizing hint; with a frame body the map holds eight
        // entries and simply grows.
        HashMap<String, Object> paramsMap = new HashMap<>(6);

        paramsMap.put("message_extra", msg.getExtra());
        paramsMap.put("message_id", msg.getMessageId());
        // message_type is fixed at 1 for every message reported here.
        paramsMap.put("message_type", 1);

        paramsMap.put("userId", loginUserId);
        String action = "";
        BaseFrameBody frameBody = msg.getFrameBody();
        // Without a frame body the timing, uid and action keys are left out and the logged action
        // stays as initialised.
        if (frameBody != null) {
            // Appending "" turns the numeric times into strings; for example, time 1500 becomes
            // "1500".
            paramsMap.put("timepoint", frameBody.time + "");
            paramsMap.put("receivedTime", frameBody.receivedTime + "");
            paramsMap.put("uid", frameBody.uid);
            paramsMap.put("message_action", frameBody.getAction());
            action = frameBody.getAction();
        }

        // Reporting happens before logging, so the log lines follow an event that has already been
        // sent.
        report(REPORT_EVENT_RONGYUN_LINK_DATA, paramsMap);

        QuLogUtils.k("[IM]收到IM消息如下--ACTION--" + action);
        QuLogUtils.kJson(GsonUtils.toJson(paramsMap));

    }

    public static void reportJoinRoom(String loginUserId, String roomId, boolean joinResult) {
        HashMap<String, Object> paramsMap = new HashMap<>(4);

        paramsMap.put("operation_type", 1);
        // The boolean outcome is sent as 1 or 0, and report later turns it into "1" or "0".
        paramsMap.put("result", joinResult ? 1 : 0);
        paramsMap.put("room_id", roomId);
        paramsMap.put("userId", loginUserId);

        report(REPORT_EVENT_RONGYUN_JOIN_QUIT_ROOM, paramsMap);
    }

    /**
     * running for某段时间无法进行重新加入房间操作
     */
    public static void reportReJoinRoomSkip(String loginUserId, String roomId, long runDogDuration){
        // dog_skip true marks a rejoin that was not attempted; dog_duration carries how long the
        // running period has lasted.
        HashMap<String, Object> paramsMap = new HashMap<>(4);

        paramsMap.put("room_id", roomId);
        paramsMap.put("userId", loginUserId);
        paramsMap.put("dog_skip", true);
        paramsMap.put("dog_duration", runDogDuration);

        report(REPORT_EVENT_RONGYUN_ROOM_REJOIN, paramsMap);
    }

    public static void reportReJoinRoom(String loginUserId, String roomId, boolean running, long runDogDuration){
        // Unlike the skip report, this sends the running flag under the rejoin key instead of
        // dog_skip.
        HashMap<String, Object> paramsMap = new HashMap<>(4);

        paramsMap.put("room_id", roomId);
        paramsMap.put("userId", loginUserId);
        paramsMap.put("rejoin", running);
        paramsMap.put("dog_duration", runDogDuration);

        report(REPORT_EVENT_RONGYUN_ROOM_REJOIN, paramsMap);
    }

    public static void reportReJoinRoomSucc(String loginUserId, String roomId){
        // The success and failed reports differ only in rejoin_result; the failed one also adds
        // the error code and message.
        HashMap<String, Object> paramsMap = new HashMap<>(4);

        paramsMap.put("room_id", roomId);
        paramsMap.put("userId", loginUserId);
        paramsMap.put("rejoin_result", true);

        report(REPORT_EVENT_RONGYUN_ROOM_REJOIN, paramsMap);
    }

    public static void reportReJoinRoomFailed(String loginUserId, String roomId, int errorCode, String errorMsg){
        HashMap<String, Object> paramsMap = new HashMap<>(4);

        paramsMap.put("room_id", roomId);
        paramsMap.put("userId", loginUserId);
        paramsMap.put("rejoin_result", false);
        paramsMap.put("error", errorCode);
        paramsMap.put("msg", errorMsg);

        report(REPORT_EVENT_RONGYUN_ROOM_REJOIN, paramsMap);
    }

    public static void reportQuitRoom(String loginUserId, String roomId, boolean quitResult) {

        HashMap<String, Object> paramsMap = new HashMap<>(4);

        // Mirrors reportJoinRoom with operation_type 0, so join and quit arrive under one event
        // name.
        paramsMap.put("operation_type", 0);
        paramsMap.put("result", quitResult ? 1 : 0);
        paramsMap.put("room_id", roomId);
        paramsMap.put("userId", loginUserId);

        report(REPORT_EVENT_RONGYUN_JOIN_QUIT_ROOM, paramsMap);

    }

    public static void reportRongyunLinkSuccess(String loginUserId, String loginRongyunId) {
        QuLogUtils.d("reportRongyunLinkSuccess, userId:" + loginUserId + ", resultUserId:" + loginRongyunId);
        // This map is already String-typed, so it goes straight to the host without the conversion
        // in report.
        HashMap<String, String> paramsMap = new HashMap<>(2);
        paramsMap.put("userId", loginUserId);
        paramsMap.put("rongyun_user_id", loginRongyunId);
        ApplicationUtils.getHostProxy().report(REPORT_EVENT_RONGYUN_LINK_SUCCESS, paramsMap);
    }


    public static void reportRongyunLinkFail(String loginUserId,
                                             int errorCode,
                                             String errorMsg,
                                             int failReason) {

        QuLogUtils.d("reportRongyunLinkFail, "
                + "userId:" + loginUserId
                + ", errorCode:" + errorCode
                + ", msg:" + errorMsg
                + ", failReason:" + failReason);

        // errorCode and failReason are ints here; report converts them, for example 7 becomes "7".
        HashMap<String, Object> paramsMap = new HashMap<>(4);
        paramsMap.put("userId", loginUserId);
        paramsMap.put("rongyun_link_fail_error_code", errorCode);
        paramsMap.put("rongyun_link_fail_error_msg", errorMsg);
        paramsMap.put("rongyun_link_fail_type", failReason);
        report(REPORT_EVENT_RONGYUN_LINK_FAIL, paramsMap);
    }

    public static void reportRongyunConnectSuccess(String loginUserId){
        QuLogUtils.d("reportRongyunLinkSuccess, userId:" + loginUserId);
        HashMap<String, String> paramsMap = new HashMap<>(1);
        paramsMap.put("userId", loginUserId);
        ApplicationUtils.getHostProxy().report(REPORT_EVENT_RONGYUN_CONNECT_SUCCESS, paramsMap);
    }

    public static void reportRongyunConnectFail(String errorMsg){
        // The user id comes from the account manager at call time rather than from a parameter.
        HashMap<String, String> paramsMap = new HashMap<>(2);
        paramsMap.put("userId", QuAccountManager.getInstance().getUserId());
        paramsMap.put("rongyun_link_fail_error_msg", errorMsg);

        ApplicationUtils.getHostProxy().report(REPORT_EVENT_RONGYUN_CONNECT_FAIL, paramsMap);
    }

    public static void reportDisconnectRongyun(String loginUserId, int reason){
        QuLogUtils.d("reportDisconnectRongyun, userId:" + loginUserId + ", reason:" + reason);
        // reason is an int and is sent as its decimal string through report.
        HashMap<String, Object> paramsMap = new HashMap<>(2);
        paramsMap.put("userId", loginUserId);
        paramsMap.put("disconnect_rongyun_reason", reason);
        report(REPORT_EVENT_DISCONNECT_RONGYUN, paramsMap);
    }

    /** The host takes string values. */
    private static void report(String event, HashMap<String, Object> paramsMap) {
        // The null check keeps missing values as null; String.valueOf on a null Object would send
        // the text "null". For example, result 1 becomes "1" and rejoin true becomes "true".
        HashMap<String, String> values = new HashMap<>(paramsMap.size());
        for (java.util.Map.Entry<String, Object> e : paramsMap.entrySet()) {
            values.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
        }
        ApplicationUtils.getHostProxy().report(event, values);
    }
}
