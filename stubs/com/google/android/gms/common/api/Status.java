// Stand-in for the Play services client library (not served here): whether a call succeeded,
// and its message when it did not.
package com.google.android.gms.common.api;

public class Status {
    private final String message;

    /** message null for success */
    public Status(String message) {
        this.message = message;
    }

    /**
     * Success here follows from a null message alone, unlike Play services, where the status code
     * decides it.
     */
    public boolean e() {
        return message == null;
    }

    public String c() {
        return message;
    }
}
