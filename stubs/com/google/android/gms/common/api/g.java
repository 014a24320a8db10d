// Stand-in for the Play services client library (not served here): the callback of a pending
// result.
package com.google.android.gms.common.api;

public interface g<R> {
    void a(R result);
}
