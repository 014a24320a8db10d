// Stand-in for the Wear data layer library (not served here): the changed or deleted items
// handed to a data listener.
package com.google.android.gms.wearable;

import java.util.List;

public class f extends DataBuffer<e> {
    f(List<e> events) {
        super(events);
    }
}
