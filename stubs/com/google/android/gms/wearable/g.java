// Stand-in for the Wear data layer library (not served here): a data item, its path and map.
package com.google.android.gms.wearable;

import android.net.Uri;

public class g {
    private final Uri uri;
    final DataMap map;

    g(String path, DataMap map) {
        this.uri = new Uri.Builder().scheme("wear").path(path).build();
        this.map = map;
    }

    public Uri b() {
        return uri;
    }
}
