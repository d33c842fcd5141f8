// Stand-in for React Native's bridge (com.facebook.react.bridge.Arguments): React Native is not
// served here, so the maps and arrays it makes are plain Java containers that keep what is put.
package com.facebook.react.bridge;

import java.util.List;
import java.util.Map;

public class Arguments {

    public static WritableMap createMap() {
        return new WritableMap();
    }

    /** Like React Native's: nested maps and lists become bridge maps and arrays, numbers other than int become double. */
    public static WritableMap makeNativeMap(Map<String, Object> objects) {
        WritableMap map = new WritableMap();
        for (Map.Entry<String, Object> entry : objects.entrySet()) {
            map.values.put(entry.getKey(), toBridgeValue(entry.getValue()));
        }
        return map;
    }

    public static WritableArray makeNativeArray(List<?> objects) {
        WritableArray array = new WritableArray();
        for (Object value : objects) {
            array.values.add(toBridgeValue(value));
        }
        return array;
    }

    @SuppressWarnings("unchecked")
    private static Object toBridgeValue(Object value) {
        if (value instanceof Map) {
            return makeNativeMap((Map<String, Object>) value);
        }
        if (value instanceof List) {
            return makeNativeArray((List<?>) value);
        }
        if (value instanceof Number && !(value instanceof Integer)) {
            return ((Number) value).doubleValue();
        }
        // Other values pass through here; React Native converts arrays and throws on unknown
        // types.
        return value;
    }
}
