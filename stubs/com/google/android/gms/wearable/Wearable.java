// Stand-in for the Wear data layer library (not served here): q under the name that the
// configuration screens use.
package com.google.android.gms.wearable;

public class Wearable extends q {
}
