// Stand-in for the Wear data layer library (not served here): the map of a data item, written.
package com.google.android.gms.wearable;

public class DataMap extends j {
    public void a(String key, boolean value) {
        values.put(key, value);
    }

    public void a(String key, int value) {
        values.put(key, value);
    }
}
