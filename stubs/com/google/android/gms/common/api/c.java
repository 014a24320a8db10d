// Stand-in for the Play services client library (not served here). Play services itself is not
// rebuilt: connecting always succeeds, one main-looper step later, and the APIs a client was
// built with are kept so that the stand-in services can refuse a client that lacks theirs.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class c {

    public interface b {
        void b(Bundle connectionHint);

        void b(int cause);
    }

    public interface d {
        void a(com.google.android.gms.common.ConnectionResult result);
    }

    public static class a {
        final Context context;
        final List<com.google.android.gms.common.api.a> apis = new ArrayList<>();
        final List<b> callbacks = new ArrayList<>();

        public a(Context context) {
            this.context = context;
        }

        public a a(com.google.android.gms.common.api.a api) {
            apis.add(api);
            return this;
        }

        public a a(b callbacks) {
            this.callbacks.add(callbacks);
            return this;
        }

        /** The stand-in never fails to connect, so the listener is never called. */
        public a a(d listener) {
            return this;
        }

        /** Uses the default account: there is only one here. */
        public a a() {
            return this;
        }

        public c c() {
            return new c(this);
        }
    }

    private final a builder;
    private boolean connecting, connected;

    protected c(a builder) {
        this.builder = builder;
    }

    public Context getContext() {
        return builder.context;
    }

    public boolean hasApi(com.google.android.gms.common.api.a api) {
        return builder.apis.contains(api);
    }

    public void b() {
        if (connecting || connected) {
            return;
        }
        connecting = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!connecting) {
                return;
            }
            connecting = false;
            connected = true;
            for (b callback : builder.callbacks) {
                callback.b(new Bundle());
            }
        });
    }

    public void c() {
        connecting = false;
        connected = false;
    }

    public boolean d() {
        return connected;
    }

    public boolean e() {
        return connecting;
    }
}
