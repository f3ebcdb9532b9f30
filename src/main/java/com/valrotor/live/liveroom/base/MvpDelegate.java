/*
 * Dynamic-proxy handler that forwards each call on the proxy to the wrapped instance, with empty
 * before and after hooks around it.
 */
package com.valrotor.live.liveroom.base;

import android.support.annotation.NonNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class MvpDelegate implements InvocationHandler {

    private Object instance;

    MvpDelegate(@NonNull Object presenter) {
        this.instance = presenter;
    }

    @Override
    public Object invoke(Object o, Method method, Object[] objects) throws Throwable {

        runBefore(method, objects);

        // The proxy argument o is unused; if the target throws, reflection wraps it in
        // InvocationTargetException and runAfter is skipped.
        Object result = method.invoke(instance, objects);

        runAfter(method, objects);

        return result;
    }

    private void runBefore(Method method, Object[] objects) {

    }

    private void runAfter(Method method, Object[] objects) {

    }
}
