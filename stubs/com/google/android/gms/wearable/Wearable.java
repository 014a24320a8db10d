// Stand-in for the Wear data layer library (not served here): its entry point, the data API and
// the API that a client is built with.
package com.google.android.gms.wearable;

public class Wearable {
    public static final d a = new d();
    public static final com.google.android.gms.common.api.a l = new com.google.android.gms.common.api.a();
}
