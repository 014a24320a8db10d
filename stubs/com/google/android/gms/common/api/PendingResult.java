// Stand-in for the Play services client library (not served here): a result answered when the
// call was made, handed to its callback on the main looper, as Play services answers.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void a(final g<R> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(result));
    }
}
