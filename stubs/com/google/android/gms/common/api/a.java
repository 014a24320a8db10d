// Stand-in for the Play services client library (not served here): an API a client is built
// with, such as the Wear data layer or Fit history. Compared by identity.
package com.google.android.gms.common.api;

public final class a {
}
