// Stand-in for the RongCloud IM SDK's EventBus (2.x style): dispatches posted events to onEvent* methods by reflection.
package io.rong.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> subscriptions = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        // A second register call for the same subscriber returns quietly here, unlike EventBus
        // 2.x, which throws an EventBusException.
        if (isRegistered(subscriber)) return;
        for (Method m : subscriber.getClass().getMethods()) {
            String name = m.getName();
            if (!name.startsWith("onEvent") || m.getParameterTypes().length != 1
                    || Modifier.isStatic(m.getModifiers())) continue;
            String mode = name.substring("onEvent".length());
            // Other onEvent suffixes are skipped, and a subscriber without any handler registers
            // nothing; EventBus 2.x throws for both.
            if (mode.isEmpty() || mode.equals("MainThread") || mode.equals("BackgroundThread") || mode.equals("Async")) {
                m.setAccessible(true);
                subscriptions.add(new Subscription(subscriber, m, mode));
            }
        }
    }

    public synchronized boolean isRegistered(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) return true;
        }
        return false;
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            if (subscriptions.get(i).subscriber == subscriber) subscriptions.remove(i);
        }
    }

    public void post(Object event) {
        List<Subscription> targets = new ArrayList<>();
        synchronized (this) {
            for (Subscription s : subscriptions) {
                if (s.method.getParameterTypes()[0].isInstance(event)) targets.add(s);
            }
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (final Subscription s : targets) {
            final Object e = event;
            Runnable call = () -> invoke(s, e);
            switch (s.mode) {
                case "MainThread":
                    if (onMain) call.run(); else mainHandler.post(call);
                    break;
                case "BackgroundThread":
                    if (onMain) executor.execute(call); else call.run();
                    break;
                case "Async":
                    executor.execute(call);
                    break;
                default:
                    call.run();
            }
        }
    }

    private void invoke(Subscription s, Object event) {
        synchronized (this) {
            if (!subscriptions.contains(s)) return;
        }
        // A subscriber's exception reaches the poster here, whereas EventBus 2.x by default logs
        // it and posts a SubscriberExceptionEvent.
        try {
            s.method.invoke(s.subscriber, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        }
    }

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final String mode;

        Subscription(Object subscriber, Method method, String mode) {
            this.subscriber = subscriber;
            this.method = method;
            this.mode = mode;
        }
    }
}
