// Stand-in for the Wear data layer library (not served here): the stored data items.
package com.google.android.gms.wearable;

import java.util.List;

public class i extends DataBuffer<g> {
    i(List<g> items) {
        super(items);
    }
}
