// Stand-in for blankj utilcode (the served 1.30.7 is AndroidX-only and lacks the API the app calls): loads a class by name and calls a method on it by reflection.
package com.blankj.utilcode.util;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Loads a class by name and calls the first method, declared on it or a superclass, whose name
 * matches and whose parameters accept the arguments, wrapping the result for chaining. Without an
 * instance only static methods qualify.
 */
public final class ReflectUtils {

    private final Class<?> type;
    private final Object object;

    private ReflectUtils(Class<?> type, Object object) {
        this.type = type;
        this.object = object;
    }

    public static ReflectUtils reflect(String className) {
        try {
            return new ReflectUtils(Class.forName(className), null);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Calls the method named name whose parameters accept args; static when no instance is held. */
    public ReflectUtils method(String name, Object... args) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (!m.getName().equals(name) || !accepts(m.getParameterTypes(), args)) continue;
                if (object == null && !Modifier.isStatic(m.getModifiers())) continue;
                try {
                    m.setAccessible(true);
                    Object result = m.invoke(object, args);
                    return new ReflectUtils(result == null ? Object.class : result.getClass(), result);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        throw new RuntimeException(new NoSuchMethodException(type.getName() + "." + name));
    }

    private static boolean accepts(Class<?>[] params, Object[] args) {
        if (params.length != args.length) return false;
        for (int i = 0; i < params.length; i++) {
            if (args[i] == null) {
                if (params[i].isPrimitive()) return false;
            } else if (!box(params[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        if (c == char.class) return Character.class;
        return Void.class;
    }
}
