/*
 * Wear list screen for picking one of five pokeball drawables. onCreate rebuilds the static
 * drawable list, styles the header, wires a WearableListView to PokeballListAdapter plus the click
 * and scroll listeners, and builds the GoogleApiClient. Tapping a row sends that row's layout
 * position as an int under key "pokeball" at /watch_face_config_theme_pokeball, then closes the
 * screen. onStart calls b() on the client, and onStop calls c() when d() is true.
 */
package com.velnelio.pokeball.watchface;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.wearable.view.WearableListView;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.velnelio.android.rangers.R;

import java.util.ArrayList;

public class ActivityListPokeball extends Activity {

    private TextView headerText;
    private Typeface typeface;

    private GoogleApiClient apiClient;
    /**
     * Static, so all instances share it. Each onCreate replaces it with a fresh list of five
     * entries.
     */
    private static ArrayList<Integer> pokeballDrawables;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_pokeball);

        // The entries are added in this order, and this list is what the adapter receives.
        pokeballDrawables = new ArrayList<Integer>();
        pokeballDrawables.add(R.drawable.rouge);
        pokeballDrawables.add(R.drawable.blue);
        pokeballDrawables.add(R.drawable.jaune);
        pokeballDrawables.add(R.drawable.rose);
        pokeballDrawables.add(R.drawable.vert);

        typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "ranger.ttf");

        headerText = findViewById(R.id.header);
        headerText.setTypeface(typeface);
        // The header color is a fixed literal and does not come from the stored color preference.
        headerText.setTextColor(Color.parseColor("#feb500"));

        WearableListView listView = findViewById(R.id.wearable_List);
        listView.setAdapter(new PokeballListAdapter(this, pokeballDrawables));
        listView.setClickListener(itemClickListener);
        listView.a(scrollListener);

        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle connectionHint) {
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult result) {
                    }
                })
                .addApi(Wearable.l)
                .c();
    }

    /**
     * Any row tap sends its position and closes the screen; there is no separate confirm step.
     */
    private WearableListView.ClickListener itemClickListener = new WearableListView.ClickListener() {
        @Override
        public void onClick(WearableListView.ViewHolder viewHolder) {

            PutDataMapRequest putRequest = PutDataMapRequest.a("/watch_face_config_theme_pokeball");
            DataMap map = putRequest.a();
            // getLayoutPosition is the row's position in the current layout, for example 0 for the
            // top row.
            map.a("pokeball", viewHolder.getLayoutPosition());
            PutDataRequest request = putRequest.b();
            Wearable.a.putDataItem(apiClient, request);

            // finish() runs without waiting for the putDataItem result.
            finish();
        }

        @Override
        public void onTopEmptyRegionClick() {
            Toast.makeText(ActivityListPokeball.this, "Top empty area tapped", Toast.LENGTH_SHORT).show();
        }
    };

    private WearableListView.OnScrollListener scrollListener = new WearableListView.OnScrollListener() {

        @Override
        public void b(int scroll) {
            // Shifts the header up by the scroll amount, for example scroll 12 gives y = -12. A
            // value of 0 or less leaves it where it was.
            if (scroll > 0)
                headerText.setY(-scroll);
        }

        @Override
        public void a(int scroll) {

        }

        @Override
        public void c(int scroll) {

        }

        @Override
        public void d(int scroll) {

        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        apiClient.b();
        Log.d("connected", apiClient.d() + "");
        // The results of d() and e() are turned into strings by concatenation because Log.d takes
        // a String.
        Log.d("connecting", apiClient.e() + "");
    }

    @Override
    protected void onStop() {
        // c() is called only when the client exists and d() is true.
        if (apiClient != null && apiClient.d()) {
            apiClient.c();
        }
        super.onStop();
    }
}
