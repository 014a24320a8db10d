// Stand-in for the Wear data layer library (not served here): the map of a data item.
package com.google.android.gms.wearable;

import java.util.HashMap;
import java.util.Map;

public class DataMap {
    final Map<String, Object> values = new HashMap<>();

    public void a(String key, boolean value) {
        values.put(key, value);
    }

    public void a(String key, int value) {
        values.put(key, value);
    }

    public boolean a(String key) {
        return values.containsKey(key);
    }

    /** false when the key is missing or holds no boolean */
    public boolean c(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    /** 0 when the key is missing or holds no int */
    public int d(String key) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }
}
