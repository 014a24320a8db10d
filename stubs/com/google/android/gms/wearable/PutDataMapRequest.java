// Stand-in for the Wear data layer library (not served here): builds a data item from a path
// and a map.
package com.google.android.gms.wearable;

public class PutDataMapRequest {
    private final String path;
    private final DataMap map = new DataMap();

    private PutDataMapRequest(String path) {
        this.path = path;
    }

    public static PutDataMapRequest a(String path) {
        return new PutDataMapRequest(path);
    }

    public DataMap a() {
        return map;
    }

    public PutDataRequest b() {
        return new PutDataRequest(path, map);
    }
}
