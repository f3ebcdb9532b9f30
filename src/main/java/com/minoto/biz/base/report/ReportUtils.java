/*
 * Builds analytics events and hands them to DataTracker on a background task. Callers fill a
 * Build, whose report copies its fields into a new ReportUtils and picks an immediate or delayed
 * send. reportEvent then adds common keys such as platform, push type and room data to the extend
 * map. The deprecated static methods merge several maps and go through the same Build path, and
 * h5report turns a JSON payload from a web page into an event.
 */
package com.minoto.biz.base.report;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.norvarel.platform.datatracker.DataTracker;
import com.minoto.biz.base.QuLoveConfig;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.async.task.AbsAsyncTask;
import com.minoto.lib.base.async.task.QuLoveAsyncTaskSchedulers;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReportUtils {
    /**
     * Taken by reference from Build, so a non-empty caller map also receives the common keys added
     * in reportEvent.
     */
    private HashMap<String, Object> extendInfo;
    private String event;
    private String action;
    private String page;


    public static Build createBuild(){
        return new Build();
    }

    private ReportUtils(Build build) {
        page = build.page;
        action = build.action;
        event = build.event;
        extendInfo = build.extendInfo;
    }


    /**
     * Builds the request off the calling thread and asks for an immediate send; a null request
     * means the event was empty.
     */
    private void report() {

        QuLoveAsyncTaskSchedulers.asyncTask(new AbsAsyncTask() {
            @Override
            protected void doInBackground() {
                DataTracker.DataTrackerRequest dataTrackerRequest = reportEvent(page, event, action, extendInfo);
                if (dataTrackerRequest != null) {
                    dataTrackerRequest.trackImmediate();
                }
            }
        });
    }

    /**
     * Same as report except it calls track instead of trackImmediate.
     */
    private void reportDelay() {
        QuLoveAsyncTaskSchedulers.asyncTask(new AbsAsyncTask() {
            @Override
            protected void doInBackground() {
                DataTracker.DataTrackerRequest dataTrackerRequest = reportEvent(page, event, action, extendInfo);
                if (dataTrackerRequest != null) {
                    dataTrackerRequest.track();
                }
            }
        });
    }

    private DataTracker.DataTrackerRequest reportEvent(String page, String event, String action, HashMap<String, Object> extendInfo) {
        if (TextUtils.isEmpty(event)) {
            QuLogUtils.w("event is empty");
            return null;
        }
        // An empty or null map is replaced by a new local one, so an empty caller map stays
        // untouched.
        if (ObjectUtils.isEmpty(extendInfo)) {
            extendInfo = new HashMap<>();
        }
        IAppStartManager startManager = ApplicationUtils.getStartManager();


        // SDK-only keys; numeric values are stored as strings, e.g. 3 becomes "3".
        if (LiveConfig.get().isInSdk()) {
            extendInfo.put("PluginVersion", LiveConfig.VERSION_NAME);
            extendInfo.put("EnterPluginFrom", startManager.getEnterPluginFrom() + "");
            extendInfo.put("user_level", ReportCommonExtendInfo.getUserLevel());
            extendInfo.put("icon_user", QuAccountManager.getInstance().getUserCategory());
        }
        extendInfo.put("pushType", startManager.getPushType() + "");
        extendInfo.put("newpushUtils", "true");
        extendInfo.put("pl", LiveConfig.X_PLATFORM);
        // Room keys are added only while a room id is known; is_followed holds the enter type when
        // the user followed before entering, otherwise -1.
        if (!TextUtils.isEmpty(ReportCommonExtendInfo.getCurrentRoomId())) {
            extendInfo.put("roomId", ReportCommonExtendInfo.getCurrentRoomId());
            extendInfo.put("is_followed", (startManager.isFollowedBeforeEnterRoom() ? startManager.getEnterType() : -1));
        }
        // App and topic always come from LiveConfig, whatever the caller passed; action stays null
        // if never set.
        return DataTracker.newEvent()
                .page(page)
                .app(LiveConfig.X_REPORT_APP_NAME)
                .topic(LiveConfig.X_REPORT_TOPIC)
                .event(event)
                .action(action)
                .extendInfo(extendInfo);

    }

    /**
     * Old entry points; every overload goes through replaceMethod, which uses the delayed path
     * (immediate in debug builds).
     */
    @Deprecated
    public static void reportEventDelay(String page, String event, String action, Map... extendInfo) {
        replaceMethod(page, event, action, extendInfo);
    }

    @Deprecated
    public static void reportEventDelay(String page, String event, Map... extendInfo) {
        replaceMethod(page, event, "", extendInfo);
    }

    @Deprecated
    public static void reportEventDelayToApp(String page, String event, Map... extendInfo) {
        replaceMethod(page, event, "", extendInfo);
    }

    @Deprecated
    public static void reportEventDelay(String page, String event, String action, String topic, Map... extendInfo) {
        replaceMethod(page, event, action, extendInfo);

    }

    /**
     * Merges the maps in order, so for a duplicate key the later map wins, e.g. {a=1} then {a=2}
     * gives a=2; a null element makes putAll throw.
     */
    private static void replaceMethod(String page, String event, String action, Map[] extendInfo) {
        HashMap hashMap = new HashMap();
        if (extendInfo != null) {
            for (Map map : extendInfo) {
                hashMap.putAll(map);
            }
        }
        new Build()
                .isDelay(true)
                .page(page)
                .event(event)
                .action(action)
                .extendInfo(EmptyCheckUtils.isAnyMapEmpty(hashMap) ? null : hashMap)
                .report();
    }

    /**
     * Defaults to page "deftpage" and delayed sending; event has no default and must be set, or
     * reportEvent drops the event.
     */
    public static class Build {
        private String page;
        private String event;
        private String action;
        private HashMap<String, Object> extendInfo;
        private boolean isDelay;


        public Build() {
            page = "deftpage";
            isDelay = true;
        }


        public Build page(String page) {
            this.page = page;
            return this;
        }

        public Build event(String event) {
            this.event = event;
            return this;
        }

        public Build action(String action) {
            this.action = action;
            return this;
        }

        public Build extendInfo(Map extendInfo) {
            // A HashMap or null is kept as the same object; any other Map is copied into a new
            // HashMap.
            this.extendInfo = extendInfo == null || extendInfo instanceof HashMap ? (HashMap) extendInfo : new HashMap<>(extendInfo);
            return this;
        }

        public Build isDelay(boolean isDelay) {
            this.isDelay = isDelay;
            return this;
        }

        public Build appendExtendInfo(String key, String value) {
            // Starts a new map when none is set or it is empty, so an empty map given earlier is
            // replaced rather than filled.
            if (MapUtils.isEmpty(extendInfo)) extendInfo = new HashMap<>(16);
            extendInfo.put(key, value);
            return this;
        }

        public void report() {
            // Debug builds send every event immediately, whatever isDelay says.
            if (LiveConfig.DEBUG) {
                isDelay = false;
            }
            if (isDelay) {
                // Each call snapshots the Build's current fields into a new ReportUtils, so the
                // Build can be reused; the extend map stays shared.
                new ReportUtils(this).reportDelay();
            } else {
                new ReportUtils(this).report();
            }
        }

        /**
         * Expects data whose toString is a JSON object with an "event" string and an "extendInfo"
         * key. Returns true once the event is handed to report, and false for empty data, bad JSON
         * or an empty event.
         */
        public boolean h5report(Object data) {
            if (!ObjectUtils.isEmpty(data)) {
                String event;
                JSONObject jsonObjectData;
                HashMap<String, Object> extendInfoJson;
                HashMap<String, Object> extendInfoMap = new HashMap<>();
                // Put first, so an extendInfo entry with the same key overrides it.
                extendInfoMap.put("QFrom", "H5");
                try {
                    String jsonData = data.toString();
                    jsonObjectData = new JSONObject(jsonData);
                    // getString and get throw when their key is missing, so both keys are
                    // required; the catch below turns that into false.
                    event = jsonObjectData.getString("event");
                    Object extendInfoTemp = jsonObjectData.get("extendInfo");
                    // The nested value is written back to text and parsed with Gson into a
                    // HashMap.
                    extendInfoJson = ObjectUtils.isEmpty(extendInfoTemp) ? null : GsonUtils.fromJson(extendInfoTemp.toString(), HashMap.class);
                    if (!ObjectUtils.isEmpty(extendInfoJson)) {
                        extendInfoMap.putAll(extendInfoJson);
                    }
                    if (TextUtils.isEmpty(event)) {
                        QuLogUtils.w("h5 report failed event is empty");
                        return false;
                    }
                } catch (Exception e) {
                    QuLogUtils.w("h5 report failed " + e.getMessage());
                    if (QuLoveConfig.DEBUG) {
                        ToastUtils.showShort("json 格式异常");
                    }
                    return false;
                }

                // Reports through a new Build, so the event gets the default page and delayed
                // mode, not this Build's settings.
                ReportUtils.createBuild()
                        .event(event)
                        .extendInfo(extendInfoMap)
                        .report();
                return true;
            }
            QuLogUtils.w("h5 report failed data is empty");
            return false;
        }
    }
}
