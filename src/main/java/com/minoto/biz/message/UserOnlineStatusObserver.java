/*
 * Keeps one process-wide registry from each status listener to the set of user ids it follows, and
 * polls the status of all those ids together from a Handler on the main looper.
 * appendUserForListener merges ids into a listener's set and asks at once. requestStatus cancels
 * any pending poll, sends one combined request, gives each listener the part of the answer it
 * follows, and schedules the next poll. unRegisterListener drops a listener and stops the timer
 * once none remain. The map is not synchronized, and the poll itself runs on the main looper.
 */
package com.minoto.biz.message;

import android.os.Handler;
import android.os.Looper;

import com.minoto.api.chat.QLoveOnlineStatusEnum;
import com.minoto.biz.base.subscriber.HttpSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Follows the online status of users: every listener names its users, and all of them are asked
 * for at once, when added and then every 30 seconds while any listener is left.
 */
public class UserOnlineStatusObserver {
    /**
     * 30 000 ms between polls; each requestStatus call starts this delay again.
     */
    private static final long POLL_INTERVAL = 30 * 1000;

    public interface OnlineStatusUpdateListener {
        void onUpdate(HashMap<Long, QLoveOnlineStatusEnum> statusMap);
    }

    private static final UserOnlineStatusObserver INSTANCE = new UserOnlineStatusObserver();

    /**
     * Insertion-ordered, so listeners are notified in the order they were first added; each value
     * is a LinkedHashSet, so an id followed twice is kept once.
     */
    private final Map<OnlineStatusUpdateListener, Set<Long>> listeners = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stored once so that removeCallbacks matches the same Runnable instance postDelayed queued; a
     * new method reference on each call would not be removed.
     */
    private final Runnable pollTask = this::requestStatus;

    public static UserOnlineStatusObserver getInstance() {
        return INSTANCE;
    }

    private UserOnlineStatusObserver() {
    }

    /**
     * Adds the users to those the listener follows and asks for their status now.
     */
    public void appendUserForListener(OnlineStatusUpdateListener listener, List<Long> qidList) {
        // A second call with the same listener adds to its set instead of replacing it; ids leave
        // only when the whole listener is unregistered.
        Set<Long> users = listeners.get(listener);
        if (users == null) {
            users = new LinkedHashSet<>();
            listeners.put(listener, users);
        }
        users.addAll(qidList);
        // Asks at once, which also restarts the 30 s timer.
        requestStatus();
    }

    public void unRegisterListener(OnlineStatusUpdateListener listener) {
        listeners.remove(listener);
        // The timer stops only when no listener is left; a response already on its way then finds
        // nobody to notify.
        if (listeners.isEmpty()) {
            handler.removeCallbacks(pollTask);
        }
    }

    private void requestStatus() {
        // Cancelling first keeps at most one poll queued, however often this runs.
        handler.removeCallbacks(pollTask);
        // Union of all followed ids without duplicates: listeners following [5] and [5, 7] lead to
        // one request for [5, 7].
        Set<Long> all = new LinkedHashSet<>();
        for (Set<Long> users : listeners.values()) {
            all.addAll(users);
        }
        // Returns before posting again, so polling stops until ids are appended.
        if (all.isEmpty()) {
            return;
        }
        UserInfoManager.requestUserStatus(new ArrayList<>(all))
                .subscribe(new HttpSubscriber<HashMap<Long, QLoveOnlineStatusEnum>>() {
                    // Walks a copy of the entries, so a listener that unregisters inside onUpdate
                    // causes no ConcurrentModificationException.
                    @Override
                    public void onNext(HashMap<Long, QLoveOnlineStatusEnum> statusMap) {
                        // Each listener gets only the users it follows.
                        for (Map.Entry<OnlineStatusUpdateListener, Set<Long>> entry : new ArrayList<>(listeners.entrySet())) {
                            HashMap<Long, QLoveOnlineStatusEnum> own = new HashMap<>();
                            for (Long qid : entry.getValue()) {
                                // Ids missing from the response are skipped, not stored as null.
                                if (statusMap.containsKey(qid)) {
                                    own.put(qid, statusMap.get(qid));
                                }
                            }
                            // A listener with no status among its users gets no callback.
                            if (!own.isEmpty()) {
                                entry.getKey().onUpdate(own);
                            }
                        }
                    }

                    // Errors are ignored; the poll posted below asks again later.
                    @Override
                    public void onError(Throwable t) {
                    }
                });
        // Posted right after the request goes out, not when it answers, so the interval counts
        // from the request.
        handler.postDelayed(pollTask, POLL_INTERVAL);
    }
}
