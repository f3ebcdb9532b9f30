/*
 * Sends login UI tracking events through DataTracker and echoes each one to logcat under the
 * "Tracker" tag. Every method builds a new event, sets its page from the topic argument, sets the
 * event name and an action, then calls track(). The onClick and onShow overloads fix the action to
 * "click" or "show", while onEvent takes it from the caller. The overloads with a map also attach
 * it through extendInfo before tracking.
 */
package com.norvarel.open.biz.login.ui.report;

import android.util.Log;

import com.norvarel.platform.datatracker.DataTracker;

import java.util.HashMap;

public class Report {
    public static void onClick(String topic, String event) {

        Log.d("Tracker", "insert page: " + topic + ", event: " + event + ", action: " + "click");
        DataTracker.newEvent()
                .page(topic)
                .event(event)
                .action("click")
                .track();
    }

    /**
     * Same as the two-argument click report, but the caller's extras map is attached to the event
     * before track().
     */
    public static void onClick(String topic, String event, HashMap<String, String> extras) {

        Log.d("Tracker", "insert page: " + topic + ", event: " + event + ", action: " + "click");
        DataTracker.newEvent()
                .page(topic)
                .event(event)
                .action("click")
                .extendInfo(extras)
                .track();
    }

    public static void onShow(String topic, String event) {

        Log.d("Tracker", "insert page: " + topic + ", event: " + event + ", action: show");
        DataTracker.newEvent()
                .page(topic)
                .event(event)
                .action("show")
                .track();
    }

    public static void onShow(String topic, String event, HashMap<String, String> extras) {

        Log.d("Tracker", "insert page: " + topic + ", event: " + event + ", action: show");
        DataTracker.newEvent()
                .page(topic)
                .event(event)
                .action("show")
                .extendInfo(extras)
                .track();

    }
    /**
     * Use this when the action is neither "click" nor "show"; the action string is passed to the
     * tracker unchanged.
     */
    public static void onEvent(String topic, String event, String action) {

        Log.d("Tracker", "insert page: " +topic + ", event: " + event + ", action: " + action);
        DataTracker.newEvent()
                .page(topic)
                .event(event)
                .action(action)
                .track();

    }
    /**
     * General form: a caller-chosen action plus an extras map attached through extendInfo.
     */
    public static void onEvent(String topic, String event, String action, HashMap<String, String> extras) {

        Log.d("Tracker", "insert page: " + topic + ", event: " + event + ", action: " + action);
        DataTracker.newEvent()
                .page(topic)
                .event(event)
                .action(action)
                .extendInfo(extras)
                .track();

    }
}
