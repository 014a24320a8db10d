// Stand-in for the Wear data layer library (not served here): the data API. The watch and its
// phone are not rebuilt: all parts of the app run on the watch, so the data layer is one store
// per application, keyed by the client's application context, where the screens put items and
// the watch face listens. Listeners are called on the main looper, as Play services calls them.
package com.google.android.gms.wearable;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class d {

    public interface b {
        void a(f dataEvents);
    }

    private static class Store {
        final Map<String, g> items = new LinkedHashMap<>();
        final Set<b> listeners = new LinkedHashSet<>();
    }

    private static final Map<Context, Store> stores = new WeakHashMap<>();

    private static Store store(GoogleApiClient client) {
        return stores.computeIfAbsent(client.getContext().getApplicationContext(), k -> new Store());
    }

    /**
     * Returns nothing here, unlike Play services, whose putDataItem gives a pending result.
     * Listeners here hear every put, even one that leaves the item unchanged.
     */
    public void putDataItem(GoogleApiClient client, PutDataRequest request) {
        Store store = store(client);
        final g item = new g(request.path, request.map);
        store.items.put(request.path, item);
        for (final b listener : new ArrayList<>(store.listeners)) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.a(new f(new ArrayList<>(List.of(new e(1, item))))));
        }
    }

    public void a(GoogleApiClient client, b listener) {
        store(client).listeners.add(listener);
    }

    public void b(GoogleApiClient client, b listener) {
        store(client).listeners.remove(listener);
    }

    public PendingResult<i> a(GoogleApiClient client) {
        return new PendingResult<>(new i(new ArrayList<>(store(client).items.values())));
    }
}
