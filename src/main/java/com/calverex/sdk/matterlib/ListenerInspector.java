/*
 * Reflects over a listener class's public methods and collects the names of interface default
 * methods the class did not override, since an override would be returned instead; two default
 * overloads give the same name twice.
 */
package com.calverex.sdk.matterlib;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Tells which optional (default) callback methods a listener class leaves unimplemented.
 */
public final class ListenerInspector {
    private ListenerInspector() {
    }

    public static List<String> getMethodNames(Class<?> listenerClass) {
        List<String> names = new ArrayList<>();
        for (Method method : listenerClass.getMethods()) {
            if (method.isDefault() && method.getDeclaringClass().isInterface()) {
                names.add(method.getName());
            }
        }
        return names;
    }
}
