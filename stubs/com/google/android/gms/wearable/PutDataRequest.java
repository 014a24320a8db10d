// Stand-in for the Wear data layer library (not served here): a data item to put.
package com.google.android.gms.wearable;

public class PutDataRequest {
    final String path;
    final DataMap map;

    PutDataRequest(String path, DataMap map) {
        this.path = path;
        this.map = map;
    }
}
