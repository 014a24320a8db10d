// Stand-in for the Wear data layer library (not served here): the events or items that a
// callback iterates, released with b_().
package com.google.android.gms.wearable;

import java.util.Iterator;
import java.util.List;

public class DataBuffer<T> implements Iterable<T> {
    private final List<T> entries;

    DataBuffer(List<T> entries) {
        this.entries = entries;
    }

    @Override
    public Iterator<T> iterator() {
        return entries.iterator();
    }

    public void b_() {
        entries.clear();
    }
}
