// Stand-in for React Native's bridge array (com.facebook.react.bridge.WritableArray): keeps its
// values in order; toArrayList gives nested maps and arrays as HashMap and ArrayList.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class WritableArray {
    final List<Object> values = new ArrayList<>();

    public ArrayList<Object> toArrayList() {
        ArrayList<Object> list = new ArrayList<>();
        for (Object value : values) {
            list.add(unwrap(value));
        }
        return list;
    }

    static Object unwrap(Object value) {
        if (value instanceof WritableMap) {
            return ((WritableMap) value).toHashMap();
        }
        return value instanceof WritableArray ? ((WritableArray) value).toArrayList() : value;
    }
}
