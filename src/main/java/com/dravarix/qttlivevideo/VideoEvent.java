/*
 * Defines the listener interfaces for engine events, and two Handler subclasses bound to the main
 * looper that deliver posted messages to an EventListener. EventHandler passes msg.what to
 * onVideoEvent(int), and PushConnectEventHandler passes arg1 and arg2 to onVideoEvent(int, int).
 * Both hold the listener weakly, so messages that arrive after it has been collected are dropped.
 */
package com.dravarix.qttlivevideo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Event callbacks of the streaming engine, and handlers that bring native events to the main
 * thread.
 */
public class VideoEvent {

    public interface EventListener {
        void onVideoEvent(int event);

        void onVideoEvent(int event, int arg1);

        void onVideoEvent(int event, HashMap<String, String> params);
    }

    public interface OnLogListener {
        void e(String tag, String msg);
    }

    public interface EffectEventListener {
    }

    /** Hands msg.what to the listener's onVideoEvent(int). */
    public static class EventHandler extends Handler {
        /**
         * Weak so a queued message cannot keep the listener alive; the caller must hold its own
         * strong reference, or events stop arriving.
         */
        private final WeakReference<EventListener> listener;

        private EventHandler(EventListener listener) {
            // The main looper makes each callback run on the UI thread, whichever thread sent the
            // message.
            super(Looper.getMainLooper());
            this.listener = new WeakReference<>(listener);
        }

        public static EventHandler getEventHandler(EventListener listener) {
            return new EventHandler(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            EventListener l = listener.get();
            if (l != null) {
                // Only what is read; arg1, arg2 and obj are ignored.
                l.onVideoEvent(msg.what);
            }
        }
    }

    /** Hands the event code (arg1) and its parameter (arg2) to onVideoEvent(int, int). */
    public static class PushConnectEventHandler extends Handler {
        private final WeakReference<EventListener> listener;

        private PushConnectEventHandler(EventListener listener) {
            super(Looper.getMainLooper());
            this.listener = new WeakReference<>(listener);
        }

        public static PushConnectEventHandler getEventHandler(EventListener listener) {
            return new PushConnectEventHandler(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            EventListener l = listener.get();
            if (l != null) {
                // what is ignored; a message sent with arg1 = event code and arg2 = its parameter
                // arrives as onVideoEvent(code, parameter).
                l.onVideoEvent(msg.arg1, msg.arg2);
            }
        }
    }
}
