// Stand-in for the Wear data layer library (not served here): one data event.
package com.google.android.gms.wearable;

public class e {
    private final int type;
    private final g item;

    /** type 1 changed, 2 deleted */
    e(int type, g item) {
        this.type = type;
        this.item = item;
    }

    public int c() {
        return type;
    }

    public g b() {
        return item;
    }
}
