// Stand-in for the Play services client library (not served here): the client of c under the
// names that the configuration screens use.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient extends c {

    public interface ConnectionCallbacks extends c.b {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);

        @Override
        default void b(Bundle connectionHint) {
            onConnected(connectionHint);
        }

        @Override
        default void b(int cause) {
            onConnectionSuspended(cause);
        }
    }

    public interface OnConnectionFailedListener extends c.d {
        void onConnectionFailed(ConnectionResult result);

        @Override
        default void a(ConnectionResult result) {
            onConnectionFailed(result);
        }
    }

    public static class Builder extends c.a {
        public Builder(Context context) {
            super(context);
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            a(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            a(listener);
            return this;
        }

        public Builder addApi(com.google.android.gms.common.api.a api) {
            a(api);
            return this;
        }

        @Override
        public GoogleApiClient c() {
            return new GoogleApiClient(this);
        }
    }

    private GoogleApiClient(Builder builder) {
        super(builder);
    }
}
