// Stand-in for the Wear data layer library (not served here): a data item read as a map.
package com.google.android.gms.wearable;

public class k {
    private final DataMap map;

    private k(DataMap map) {
        this.map = map;
    }

    public static k a(g item) {
        return new k(item.map);
    }

    public DataMap a() {
        return map;
    }
}
