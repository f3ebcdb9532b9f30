package com.minoto.biz.base.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Thin wrapper over the default greenrobot EventBus.
 */
public class EventBusUtils {

    /**
     * Registering twice is ignored, so callers may register from onResume-style hooks.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unRegister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }
}
