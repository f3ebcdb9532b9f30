package com.norvarel.framework.core.utils;

import java.lang.reflect.Method;

public class ClassUtil {

    /** Calls the public static no-argument method of the named class and returns its result. */
    public static Object invoke(String className, String methodName) throws Exception {
        Class<?> clazz = Class.forName(className);
        Method method = clazz.getMethod(methodName);
        return method.invoke(null);
    }
}
