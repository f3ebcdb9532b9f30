/*
 * Collects analytics records into two in-memory queues, ordinary events and cmd metrics, and posts
 * them in JSON batches through the provider's postString. The builders from newEvent and
 * newCmdEvent build the JSON, putCommon adds the shared fields, and enqueue appends the record and
 * may trigger a post. Posts run on one executor thread, so flushes of both queues run one after
 * another. A failed or cancelled post puts its batch back at the front. Until init has run,
 * postAsync does nothing, but records still queue.
 */
package com.norvarel.platform.datatracker;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Event tracking. Events are queued in memory and posted as a JSON array to the provider's
 * address (cmd events to the cmd address) once a batch is full, on each period, or at once for
 * trackImmediate. Without a provider or an address they stay queued (oldest dropped past
 * MAX_QUEUE).
 */
public class DataTracker {

    private static final String TAG = "DataTracker";
    private static final int MAX_QUEUE = 1000;

    /**
     * Replaced on every init call; each method reads it once into a local, so one call works with
     * a single provider even if init swaps it.
     */
    private static IDataTrackerProvider sProvider;
    /**
     * Created by the first init only and never shut down.
     */
    private static ScheduledExecutorService sExecutor;
    /**
     * Each queue is guarded by its own monitor and is oldest-first, so flush takes records from
     * the front.
     */
    private static final LinkedList<JSONObject> sEvents = new LinkedList<>();
    private static final LinkedList<JSONObject> sCmdEvents = new LinkedList<>();

    public static synchronized void init(Context context, IDataTrackerProvider provider) {
        sProvider = provider;
        // Only the first call sets up the timer, so a later init changes the provider but neither
        // the period nor the number of timers.
        if (sExecutor == null) {
            sExecutor = Executors.newSingleThreadScheduledExecutor();
            // Falls back to 60 seconds when there is no strategy or its period is zero or
            // negative; a strategy period of 30 gives a tick every 30000 ms.
            long period = 60;
            IStrategy strategy = provider == null ? null : provider.getTrackerStrategy();
            if (strategy != null && strategy.getPostPeriodSeconds() > 0) {
                period = strategy.getPostPeriodSeconds();
            }
            // The period runs on the main looper's clock; the posts go out on the executor.
            final long periodMs = TimeUnit.SECONDS.toMillis(period);
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    postAsync(false);
                    postAsync(true);
                    // Reposts itself, so the tick repeats for as long as the main looper runs;
                    // each tick queues one flush per queue, ordinary events first.
                    handler.postDelayed(this, periodMs);
                }
            }, periodMs);
        }
    }

    public static DataTrackerRequest newEvent() {
        return new DataTrackerRequest();
    }

    public static CmdEventRequest newCmdEvent() {
        return new CmdEventRequest();
    }

    private static void enqueue(JSONObject event, boolean cmd, boolean immediate) {
        IDataTrackerProvider provider = sProvider;
        // Records are logged in debug mode, and also while no provider is set.
        if (provider == null || provider.isDebugMode()) {
            Log.d(TAG, (cmd ? "cmd " : "event ") + event);
        }
        LinkedList<JSONObject> queue = cmd ? sCmdEvents : sEvents;
        int waiting;
        synchronized (queue) {
            queue.add(event);
            // Caps memory at MAX_QUEUE: the 1001st record drops the oldest, so a long outage keeps
            // the newest 1000.
            while (queue.size() > MAX_QUEUE) {
                queue.removeFirst();
            }
            // Size is taken inside the lock, so the batch check below uses the count this add
            // produced.
            waiting = queue.size();
        }
        IStrategy strategy = provider == null ? null : provider.getTrackerStrategy();
        // Defaults to 20 when there is no strategy or its count is zero or less; with 20, the add
        // that brings the queue to 20 posts it, and a smaller queue waits for the timer.
        int batch = strategy == null || strategy.getBatchEventCount() <= 0 ? 20 : strategy.getBatchEventCount();
        // An immediate record posts only its own queue; the other queue waits for its batch count
        // or the timer.
        if (immediate || waiting >= batch) {
            postAsync(cmd);
        }
    }

    private static void postAsync(final boolean cmd) {
        // Read once so that the check and the call use the same executor; before the first init
        // nothing is posted and records stay queued.
        ScheduledExecutorService executor = sExecutor;
        if (executor == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                flush(cmd);
            }
        });
    }

    /** Posts up to getPostMaxEventCount queued events; they go back to the queue if the post fails. */
    private static void flush(boolean cmd) {
        IDataTrackerProvider provider = sProvider;
        // Without a provider or an address the records stay in the queue for a later flush.
        if (provider == null) {
            return;
        }
        String url = cmd ? provider.getCmdServerAddress() : provider.getServerAddress();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The "live.backend" setting points the report hosts at the backend on this machine.
        String backend = System.getProperty("live.backend");
        if (!TextUtils.isEmpty(backend)) {
            // Trailing slashes of the backend are stripped before the original path is appended: a
            // backend "x/" with address path "/log" gives "x/log", and the original host and query
            // are not used.
            url = backend.replaceAll("/+$", "") + Uri.parse(url).getPath();
        }
        IStrategy strategy = provider.getTrackerStrategy();
        // Defaults to 20 per post; a queue of 45 with a maximum of 20 sends 20 now and leaves 25
        // for later flushes.
        int max = strategy == null || strategy.getPostMaxEventCount() <= 0 ? 20 : strategy.getPostMaxEventCount();
        final LinkedList<JSONObject> queue = cmd ? sCmdEvents : sEvents;
        final List<JSONObject> batch = new ArrayList<>();
        // Records are removed before the post, so records added while it is in flight go behind
        // them and are not sent with this batch.
        synchronized (queue) {
            while (!queue.isEmpty() && batch.size() < max) {
                batch.add(queue.removeFirst());
            }
        }
        // An empty queue makes no request, so timer ticks on idle queues cost no network call.
        if (batch.isEmpty()) {
            return;
        }
        JSONArray body = new JSONArray();
        for (JSONObject e : batch) {
            body.put(e);
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        provider.postString(url, headers, body.toString(), new HttpRequestCallback() {
            // On success nothing more is needed: the batch was already taken out of the queue.
            @Override
            public void onSuccess(int statusCode, String responseBody) {
            }

            @Override
            public void onFailed(String errorMessage, Throwable throwable) {
                requeue();
            }

            @Override
            public void onCancel() {
                requeue();
            }

            // May run on whatever thread postString calls back on, hence the lock.
            private void requeue() {
                synchronized (queue) {
                    // Puts the batch back at the front in its original order, so it goes first on
                    // the next flush.
                    queue.addAll(0, batch);
                    // Trims from the end, so the newest records are dropped here: a queue of 995
                    // plus a returned batch of 20 keeps the batch and the 980 oldest queued
                    // records.
                    while (queue.size() > MAX_QUEUE) {
                        queue.removeLast();
                    }
                }
            }
        });
    }

    /**
     * Adds the fields both record kinds share; a failing put is printed, and the record keeps
     * whatever fields were already set.
     */
    private static void putCommon(JSONObject json) {
        IDataTrackerProvider provider = sProvider;
        try {
            json.put("os", "android");
            // Uses the provider's global timestamp when there is a provider; otherwise it uses the
            // device clock.
            json.put("timestamp", provider == null ? System.currentTimeMillis() : provider.getGlobalTimestamp());
            if (provider != null) {
                json.put("member_id", provider.getMemberId());
                json.put("vest_name", provider.getVestName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** One page/module/event/action record. */
    public static class DataTrackerRequest {
        private String app;
        private String topic;
        private String page;
        private String module;
        private String event;
        private String element;
        private String action;
        private String referer;
        private Map<String, ?> extendInfo;

        public DataTrackerRequest app(String app) {
            this.app = app;
            return this;
        }

        public DataTrackerRequest topic(String topic) {
            this.topic = topic;
            return this;
        }

        public DataTrackerRequest page(String page) {
            this.page = page;
            return this;
        }

        public DataTrackerRequest module(String module) {
            this.module = module;
            return this;
        }

        public DataTrackerRequest event(String event) {
            this.event = event;
            return this;
        }

        public DataTrackerRequest element(String element) {
            this.element = element;
            return this;
        }

        public DataTrackerRequest action(String action) {
            this.action = action;
            return this;
        }

        public DataTrackerRequest referer(String referer) {
            this.referer = referer;
            return this;
        }

        public DataTrackerRequest extendInfo(Map<String, ?> extendInfo) {
            this.extendInfo = extendInfo;
            return this;
        }

        /** Marks the record as the page becoming visible. */
        public DataTrackerRequest onPageShow() {
            this.event = "page_show";
            this.action = "show";
            return this;
        }

        /** Marks the record as the page being left. */
        public DataTrackerRequest onPageLeave() {
            this.event = "page_leave";
            this.action = "leave";
            return this;
        }

        /** Queues the record; it goes out with the next batch. */
        public void track() {
            enqueue(toJson(), false, false);
        }

        /** Queues the record and posts the queue now. */
        public void trackImmediate() {
            enqueue(toJson(), false, true);
        }

        private JSONObject toJson() {
            JSONObject json = new JSONObject();
            IDataTrackerProvider provider = sProvider;
            try {
                // An explicit app and topic win over the provider's defaults; org.json's put with
                // a null value removes the key, so unset fields are left out of the JSON rather
                // than written as null.
                json.put("app", app != null ? app : provider == null ? null : provider.getAppName());
                json.put("topic", topic != null ? topic : provider == null ? null : provider.getDefaultTopic());
                json.put("page", page);
                json.put("module", module);
                json.put("event", event);
                json.put("element", element);
                json.put("action", action);
                json.put("referer", referer);
                // Without a map the record has no extend_info key at all.
                if (extendInfo != null) {
                    json.put("extend_info", new JSONObject(new HashMap<String, Object>(extendInfo)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            putCommon(json);
            return json;
        }
    }

    /** One command metric record, posted to the cmd address. */
    public static class CmdEventRequest {
        /**
         * A primitive, so a record built without cmd() goes out with 0.
         */
        private int cmd;
        private String action;
        private String metric;
        private Map<String, ?> map;

        public CmdEventRequest cmd(int cmd) {
            this.cmd = cmd;
            return this;
        }

        public CmdEventRequest action(String action) {
            this.action = action;
            return this;
        }

        public CmdEventRequest metric(String metric) {
            this.metric = metric;
            return this;
        }

        public CmdEventRequest map(Map<String, ?> map) {
            this.map = map;
            return this;
        }

        /**
         * Cmd records have no immediate variant: they post when the cmd queue reaches its batch
         * count or on the timer.
         */
        public void track() {
            JSONObject json = new JSONObject();
            IDataTrackerProvider provider = sProvider;
            try {
                json.put("topic", provider == null ? null : provider.getCmdTopic());
                json.put("app", provider == null ? null : provider.getAppName());
                json.put("cmd", cmd);
                json.put("action", action);
                json.put("metric", metric);
                if (map != null) {
                    json.put("extend_info", new JSONObject(new HashMap<String, Object>(map)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            putCommon(json);
            enqueue(json, true, false);
        }
    }
}
