// Stand-in for blankj utilcode (the served 1.30.7 is AndroidX-only and lacks the API the app calls): a tag bus delivering posts to @Bus methods of registered objects.
package com.blankj.utilcode.util;

import android.util.Log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BusUtils {

    /** Marks a subscriber method taking no argument or the posted one. */
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Bus {
        String tag();

        ThreadMode threadMode() default ThreadMode.POSTING;

        /** Higher runs first. */
        int priority() default 0;
    }

    /**
     * This stub has only three modes; the library's ThreadMode also offers CPU, CACHED and SINGLE.
     */
    public enum ThreadMode {
        /** On the posting thread. */
        POSTING,
        /** On the main looper. */
        MAIN,
        /** On a background thread. */
        IO
    }

    private static final List<Object> SUBSCRIBERS = new CopyOnWriteArrayList<>();
    private static final Map<Class<?>, List<Method>> METHODS = new ConcurrentHashMap<>();
    private static ExecutorService sIo;

    private BusUtils() {
    }

    public static void register(Object subscriber) {
        if (subscriber != null && !SUBSCRIBERS.contains(subscriber)) SUBSCRIBERS.add(subscriber);
    }

    public static void unregister(Object subscriber) {
        SUBSCRIBERS.remove(subscriber);
    }

    public static void post(String tag) {
        dispatch(tag, false, null);
    }

    public static void post(String tag, Object arg) {
        dispatch(tag, true, arg);
    }

    private static void dispatch(String tag, boolean hasArg, Object arg) {
        List<Object[]> targets = new ArrayList<>();
        for (Object s : SUBSCRIBERS) {
            for (Method m : methodsOf(s.getClass())) {
                if (m.getAnnotation(Bus.class).tag().equals(tag)) targets.add(new Object[]{s, m});
            }
        }
        Collections.sort(targets, (a, b) -> Integer.compare(((Method) b[1]).getAnnotation(Bus.class).priority(),
                ((Method) a[1]).getAnnotation(Bus.class).priority()));
        for (Object[] t : targets) {
            final Object s = t[0];
            final Method m = (Method) t[1];
            final Object[] args = m.getParameterTypes().length == 0 ? new Object[0] : new Object[]{hasArg ? arg : null};
            Runnable call = () -> invoke(s, m, args);
            switch (m.getAnnotation(Bus.class).threadMode()) {
                case MAIN:
                    Utils.runOnUiThread(call);
                    break;
                case IO:
                    io().execute(call);
                    break;
                default:
                    call.run();
            }
        }
    }

    private static void invoke(Object s, Method m, Object[] args) {
        try {
            m.invoke(s, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            Log.e("BusUtils", "cannot call " + m + " with " + Arrays.toString(args), e);
        }
    }

    /** The @Bus methods with at most one parameter, of the class and its superclasses. */
    private static List<Method> methodsOf(Class<?> cls) {
        // Subscriber methods are found here by runtime reflection over the class and its
        // superclasses and cached per class; the library collects @Bus methods at build time
        // through its Gradle plugin instead.
        List<Method> found = METHODS.get(cls);
        if (found != null) return found;
        found = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.getName().startsWith("android.") || c.getName().startsWith("java.")) break;
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Bus.class) && m.getParameterTypes().length <= 1) {
                    m.setAccessible(true);
                    found.add(m);
                }
            }
        }
        METHODS.put(cls, found);
        return found;
    }

    private static synchronized ExecutorService io() {
        if (sIo == null) sIo = Executors.newCachedThreadPool();
        return sIo;
    }
}
