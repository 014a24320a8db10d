/*
 * Two-option screen for the watch face setting "2412". Each button sends a data item at
 * /watch_face_config_2412 with that key set to true (first button) or false (second) through
 * apiClient, then closes the screen. On create it reads the stored "2412" flag and "color" index
 * from default shared preferences. It paints the chosen button in the bright palette color, or
 * gray when that color is black, and the other button in the dark palette color. The client is
 * built in onCreate; onStart calls b() on it, and onStop calls c() when d() is true.
 */
package com.velnelio.pokeball.watchface;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.wearable.view.WearableListView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.velnelio.android.rangers.R;

public class Activity2412 extends Activity {

    private Button firstButton, secondButton;
    private TextView titleText;

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    private GoogleApiClient apiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_2412);

        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        prefsEditor = prefs.edit();

        titleText = findViewById(R.id.text2412);

        firstButton = findViewById(R.id.button1);
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks this button as chosen and the other as not, with both colors looked up by
                // the same stored color index.
                firstButton.setBackgroundColor(Color.parseColor(getColorName(prefs.getInt("color",
                        0))));
                secondButton.setBackgroundColor(Color.parseColor(getDarkColorName(prefs.getInt("color", 0))));

                // The request holds a single key, "2412" = true. putDataItem's result is not
                // waited on, and finish() runs straight after it.
                PutDataMapRequest putRequest = PutDataMapRequest.a("/watch_face_config_2412");
                DataMap map = putRequest.a();
                map.a("2412", true);
                PutDataRequest request = putRequest.b();
                Wearable.a.putDataItem(apiClient, request);

                finish();
            }
        });

        secondButton = findViewById(R.id.button2);
        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondButton.setBackgroundColor(Color.parseColor(getColorName(prefs.getInt("color",
                        0))));
                firstButton.setBackgroundColor(Color.parseColor(getDarkColorName(prefs.getInt("color", 0))));

                PutDataMapRequest putRequest = PutDataMapRequest.a("/watch_face_config_2412");
                DataMap map = putRequest.a();
                // Same path and key as the first button, but the value is false.
                map.a("2412", false);
                PutDataRequest request = putRequest.b();
                Wearable.a.putDataItem(apiClient, request);

                finish();
            }
        });

        firstButton.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "ranger.ttf"));
        secondButton.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "ranger.ttf"));
        titleText.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "ranger.ttf"));

        // The default is true, so when the flag was never stored, the first button shows as
        // chosen.
        if (prefs.getBoolean("2412", true)) {
            secondButton.setBackgroundColor(Color.parseColor(getDarkColorName(prefs.getInt("color", 0))));
            // Compares parsed color ints, so any palette spelling that parses to black is replaced
            // by gray.
            if (Color.parseColor(getColorName(prefs.getInt("color", 0))) == Color.BLACK)
                firstButton.setBackgroundColor(Color.GRAY);
            else
                firstButton.setBackgroundColor(Color.parseColor(getColorName(prefs.getInt("color", 0))));
        } else {
            firstButton.setBackgroundColor(Color.parseColor(getDarkColorName(prefs.getInt("color", 0))));
            if (Color.parseColor(getColorName(prefs.getInt("color", 0))) == Color.BLACK)
                secondButton.setBackgroundColor(Color.GRAY);
            else
                secondButton.setBackgroundColor(Color.parseColor(getColorName(prefs.getInt("color", 0))));
        }

        // Built with empty callbacks and the Wearable API. Both click handlers pass this client to
        // putDataItem.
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
     * Looks up the bright palette string by index. position must be a valid index into
     * R.array.colors, or the array access throws ArrayIndexOutOfBoundsException. Callers pass the
     * stored "color" value, which defaults to 0, the first entry.
     */
    public String getColorName(int position) {
        String[] colors = getResources().getStringArray(R.array.colors);
        return colors[position];
    }

    public String getDarkColorName(int position) {
        // Same lookup in the dark palette. Both arrays are indexed by the same stored color value,
        // so entry i here pairs with entry i of R.array.colors.
        String[] colors = getResources().getStringArray(R.array.colors_dark);
        return colors[position];
    }

    private WearableListView.ClickListener topEmptyListener = new WearableListView.ClickListener() {
        @Override
        public void onClick(WearableListView.ViewHolder viewHolder) {
        }

        @Override
        public void onTopEmptyRegionClick() {
            Toast.makeText(Activity2412.this, "Top empty area tapped", Toast.LENGTH_SHORT).show();
        }
    };

    private WearableListView.OnScrollListener scrollListener = new WearableListView.OnScrollListener() {

        @Override
        public void b(int scroll) {
            // Moves the title up by the scroll amount: scroll 30 puts it at y = -30. A value of 0
            // or less leaves it wherever it was last set.
            if (scroll > 0)
                titleText.setY(-scroll);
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
        // The results of d() and e() are turned into strings by concatenation because Log.d takes
        // a String.
        Log.d("connected", apiClient.d() + "");
        Log.d("connecting", apiClient.e() + "");
    }

    @Override
    protected void onStop() {
        // The null check and d() decide whether c() is called before the activity stops.
        if (apiClient != null && apiClient.d()) {
            apiClient.c();
        }
        super.onStop();
    }
}
