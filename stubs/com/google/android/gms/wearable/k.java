// Stand-in for the Wear data layer library (not served here): a data item read as a map.
package com.google.android.gms.wearable;

public class k {
    private final j map;

    private k(j map) {
        this.map = map;
    }

    public static k a(g item) {
        return new k(item.map);
    }

    public j a() {
        return map;
    }
}
