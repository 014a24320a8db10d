// Stand-in for the Play services client library (not served here): only the type that the
// connection-failed callbacks name. The stand-in client never fails to connect.
package com.google.android.gms.common;

/**
 * Has no members here, unlike the Play services class, which carries an error code and a
 * resolution.
 */
public class ConnectionResult {
}
