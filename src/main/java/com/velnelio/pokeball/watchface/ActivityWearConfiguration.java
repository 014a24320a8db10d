/*
 * Entry configuration screen with two theme buttons. The ring button opens Activity2412 and the
 * normal button opens ActivityListPokeball; each finishes this screen, so going back does not
 * return to it. onCreate calls ActivityInitializer.initialize before setting the layout. It then
 * colors the title with the stored palette color and the ranger font, and passes the first image
 * of R.array.m2414array through BitmapColorizer.colorize. The GoogleApiClient is built in
 * onCreate; onStart calls b() on it, and onStop calls c() when d() is true.
 */
package com.velnelio.pokeball.watchface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;
import com.velnelio.android.rangers.R;

public class ActivityWearConfiguration extends Activity {

	TextView titleText;
    Context context;

    private Resources resources;
    private SharedPreferences prefs;

	private GoogleApiClient apiClient;

    ImageButton themeRingButton, themeNormalButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Runs before setContentView, so it takes effect before any view is inflated.
        ActivityInitializer.initialize(this);
		setContentView(R.layout.activity_wear);

        context = this;
        resources = this.getResources();
        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        // Only entry 0 is used, so the array must hold at least one item or ids[0] throws.
        int[] ids = getResourceIds(R.array.m2414array);
        Bitmap[] images = new Bitmap[ids.length];
        // The cast requires the drawable to be a BitmapDrawable; any other drawable type throws
        // ClassCastException.
        images[0] = ((BitmapDrawable)resources.getDrawable(ids[0])).getBitmap();
        // Black is replaced by gray before colorize, the same substitution Activity2412 makes for
        // its button colors.
        if (Color.BLACK == Color.parseColor(getColorName(prefs.getInt("color", 0))))
            images[0] = BitmapColorizer.colorize(images[0], Color.GRAY);
        else
            images[0] = BitmapColorizer.colorize(images[0], Color.parseColor(getColorName(prefs.getInt("color", 0))));

        themeRingButton = findViewById(R.id.bouton_theme_ring);
        themeNormalButton = findViewById(R.id.bouton_theme_normal);

		titleText = findViewById(R.id.text_title_config);
		// Uses the bright palette entry at the stored "color" index, which defaults to 0.
		titleText.setTextColor(Color.parseColor(getColorName(prefs.getInt("color",
                0))));
        titleText.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(),
                "ranger.ttf"));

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

        // A touch listener rather than a click: ACTION_DOWN swaps the background as press feedback
        // and ACTION_UP opens the next screen. ACTION_CANCEL puts the first background back. All
        // other actions return false and are left unconsumed.
        final Drawable ringBackground = themeRingButton.getBackground();
        themeRingButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                boolean consumed = true;
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // After ACTION_UP this background stays in place, because the activity
                        // finishes right away.
                        themeRingButton.setBackgroundResource(R.drawable.m2414);
                        break;
                    case MotionEvent.ACTION_UP:
                        Intent intent = new Intent(context, Activity2412.class);
                        startActivity(intent);
                        finish();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // ringBackground was captured before the listener was set, so this
                        // restores the layout's own background.
                        themeRingButton.setBackground(ringBackground);
                        break;
                    default:
                        consumed = false;
                        break;
                }

                return consumed;
            }
        });

        // Unlike the ring button, this one reacts only to a completed click and does no background
        // swap.
        themeNormalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityListPokeball.class);
                startActivity(intent);
                finish();
            }
        });
	}

	/**
	 * position must be a valid index into R.array.colors, or the access throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getColorName(int position) {
		String[] colors = getResources().getStringArray(R.array.colors);
		return colors[position];
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Unlike the other two screens, nothing is logged after b().
		apiClient.b();
	}

    /**
     * Reads each entry into a TypedValue and takes its resourceId, giving an int array the same
     * length as the typed array. The TypedArray is recycled before returning, so it must not be
     * used after that.
     */
    private int[] getResourceIds(int arrayId) {

        TypedArray resourceArray = this.resources.obtainTypedArray(arrayId);
        int[] resourceIds = new int[resourceArray.length()];
        TypedValue tv = new TypedValue();
        for(int i=0; i < resourceArray.length(); i++) {
            resourceArray.getValue(i, tv);
            resourceIds[i] = tv.resourceId;
        }
        resourceArray.recycle();

        return resourceIds;
    }

    @Override
    protected void onStop()
    {
        // c() is called only when the client exists and d() is true.
        if (apiClient != null && apiClient.d())
        {
            apiClient.c();
        }
        super.onStop();
    }
}
