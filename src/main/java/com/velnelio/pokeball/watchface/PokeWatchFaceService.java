/*
 * Draws a watch face with a background, the time, two pokeball bitmaps that slide apart or
 * together, and a tap-toggled panel of steps, distance, calories and battery. onCreate builds two
 * GoogleApiClient instances. Data items arriving on apiClient go through applyConfig into
 * SharedPreferences and the time format, and the fit client's result is read into steps.
 * onSurfaceChanged reloads and rescales every bitmap and text size from the surface width. The
 * drawing methods read that scaled state together with the tap and ambient timestamps. The
 * time-zone and battery receivers are registered only while the face is visible.
 */
package com.velnelio.pokeball.watchface;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.support.wearable.watchface.WatchFaceStyle;
import android.util.Log;
import android.util.TypedValue;
import android.view.SurfaceHolder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.d;
import com.google.android.gms.wearable.e;
import com.google.android.gms.wearable.f;
import com.google.android.gms.wearable.g;
import com.google.android.gms.wearable.i;
import com.google.android.gms.wearable.k;
import com.velnelio.android.rangers.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

public class PokeWatchFaceService extends android.support.wearable.watchface.a {

	private static final String TAG = "PokeWatchFaceService";
	/**
	 * Written by batteryReceiver from EXTRA_LEVEL, 0 when the extra is absent, and drawn with a
	 * trailing "%" in the steps panel.
	 */
	private int batteryLevel;
	/**
	 * Starts true and is written only by applyConfig; initPaints picks timeFormat from it.
	 */
	private boolean use24Hour = true;

	@Override
	public android.support.wearable.watchface.a.b a() {
		return createEngine();
	}

	@Override
	public android.support.wearable.watchface.c.a b() {
		return createEngine();
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return createEngine();
	}

	/**
	 * Each of the three overrides above returns a new engine from here, so every caller gets its
	 * own engine state.
	 */
	public WatchFaceEngine createEngine(){
		return new WatchFaceEngine();
	}



	/**
	 * Holds all drawing, animation and configuration state, and acts as the connection callback
	 * for both API clients and as a data listener itself.
	 */
	private class WatchFaceEngine extends android.support.wearable.watchface.a.b implements
			GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, d.b {

		/**
		 * Length of the tap and wake transition, and also the minimum gap between accepted taps.
		 */
		private static final long CENTER_SHOW_STEPS_MS = 500;
		private final Resources resources;
		/**
		 * timeFormat always points at timeFormat12 or timeFormat24; after toLowerCase the 12-hour
		 * one gives text such as "09 : 05 pm".
		 */
		private SimpleDateFormat timeFormat, timeFormat12 = new SimpleDateFormat("hh : mm a"),
				timeFormat24 = new SimpleDateFormat("HH : mm"),
				dateFormat = new SimpleDateFormat(getResources().getString(R.string.DateMMDD));
		private boolean receiversRegistered = false;
		private float aspectRatio, centerX, centerY;
		/**
		 * pokeballOffset moves the two halves apart: -55 keeps them overlapping, centerY * 0.3 -
		 * 55 opens them; scale is the text-size multiplier chosen from the width.
		 */
		private double pokeballOffset = 7.0, scale = 1.0;
		private boolean showSteps = false;
		private boolean fetchingSteps;
		Random random = new Random();
		/**
		 * lastTapTime is the start of the running transition in ms, or -1 when none is running.
		 */
		private long lastTapTime = -1, lastAnimTime = -1;
		private final Rect peekCardBounds = new Rect();
		/**
		 * width and height stay -1 until onSurfaceChanged; steps is drawn as is until a fetch
		 * result replaces it.
		 */
		private int width = -1, height = -1, steps = 762;
		private Calendar calendar;
		private Paint timePaint = new Paint(), timePaintWhite = new Paint(), stepsPaint = new Paint(),
					  pokeballPaint = new Paint(), teamPaint = new Paint(), backgroundPaint, backgroundFillPaint,
					  strokePaint;
		/**
		 * pokeballs needs at least three entries, since drawContent reads indexes 0 to 2.
		 */
		private Bitmap[] backgrounds, pokeballs, faces, teams;
		private Typeface typeface;
		private SharedPreferences prefs;
		private SharedPreferences.Editor prefsEditor;
		private GoogleApiClient apiClient;
		private GoogleApiClient fitApiClient;
		private boolean ambient, burnInProtection, lowBitAmbient, interruptionMode;

		private WatchFaceEngine(){resources = getResources();}

		final BroadcastReceiver timeZoneReceiver =
				new BroadcastReceiver() {
					@Override
					public void onReceive(Context context, Intent intent) {
						calendar.setTimeZone(TimeZone.getDefault());
						WatchFaceEngine.this.a();
					}
				};

		@Override
		public void onCreate(SurfaceHolder holder) {
			if (Log.isLoggable(TAG, Log.DEBUG)) {
				Log.d(TAG, "onCreate");
			}
			super.onCreate(holder);
			a(
					new WatchFaceStyle.a(PokeWatchFaceService.this).a(1)
					                                                                .b(0)
					                                                                .a(false)
					                                                                .b(true)
					                                                                .a());
			apiClient = new GoogleApiClient.Builder(PokeWatchFaceService.this)
					            .addApi(Wearable.l)
					            .addConnectionCallbacks(this)
					            .addOnConnectionFailedListener(this)
					            .c();
			fetchingSteps = false;
			// Both the engine and the anonymous callback are registered, so when this client
			// connects the engine's onConnected also runs.
			fitApiClient = new GoogleApiClient.Builder(PokeWatchFaceService.this)
					               .addConnectionCallbacks(this)
					               .addOnConnectionFailedListener(this)
					               .addApi(com.google.android.gms.fitness.c.h)
					               .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
						               @Override
						               public void onConnected(Bundle bundle) {
							               Log.i(TAG, "Connected Fit !!!");
							               fetchSteps();
						               }

						               @Override
						               public void onConnectionSuspended(int cause) {
							               // 2: network lost, 1: service disconnected
							               if(cause == 2){
								               Log.i(TAG,
										               "Connection Fit lost.  Cause: Network Lost.");
							               }else if (cause == 1){
								               Log.i(TAG,
										               "Connection Fit lost.  Reason: Service Disconnected");
							               }
						               }
					               }
					                                       )
					               .a()
					               .c();
			apiClient.b();
			fitApiClient.b();

			Wearable.a.a(apiClient, this);

			// Holds the "pokeball", "team" and "2412" keys that applyConfig writes;
			// pickRandomBitmap reads "pokeball" on every frame.
			prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			prefsEditor = prefs.edit();

			// Runs last, because it needs the resources captured in the constructor.
			initPaints();

		}

		@Override
		public void onDestroy() {
			// Removes both listeners from apiClient before the clients are released and the
			// superclass tears down.
			Wearable.a.b(apiClient, this);
			Wearable.a.b(apiClient, dataListener);
			apiClient.c();
			fitApiClient.c();
			super.onDestroy();
		}

		/**
		 * Runs on every b() tick and whenever the fit client connects; fetchingSteps keeps at most
		 * one request outstanding at a time.
		 */
		private void fetchSteps() {
			if(Log.isLoggable(TAG, Log.DEBUG)){
				Log.d(TAG, "getTotalSteps()");
			}


			if( fitApiClient != null && fitApiClient.d() && !fetchingSteps){

				fetchingSteps = true;
				com.google.android.gms.fitness.c.i
						.a(fitApiClient, DataType.a)
						.a(new com.google.android.gms.common.api.g<DailyTotalResult>() {
							@Override
							public void a(DailyTotalResult result) {
								if (Log.isLoggable(TAG, Log.DEBUG)) {
									Log.d(TAG, "mGoogleApiAndFitCallbacks.onResult(): " + result);
								}
								// Cleared before the status check, so a failed result still lets
								// the next tick retry.
								fetchingSteps = false;
								if (result.a()
										.e()) {
									List<DataPoint> dataPoints = result.b()
											.c();
									// An empty result leaves the previous steps value in place.
									if (!dataPoints.isEmpty()) {
										steps = dataPoints.get(0)
												.a(Field.d)
												.c();
									Log.d(TAG, "steps updated: " + steps);
									}

								} else {
									Log.e(TAG, "onResult() failed! " + result.a()
											.c());
								}
							}
						});
			}
		}

		@Override
		public void a(int tapType, int x, int y, long eventTime) {
			if (Log.isLoggable(TAG, Log.DEBUG)) {
				Log.d(TAG, "onTapCommand");
			}
			super.a(tapType, x, y, eventTime);
			// Leaving ambient also sets lastTapTime, so taps during the first 500 ms after waking
			// are dropped too.
			if(System.currentTimeMillis() < lastTapTime + CENTER_SHOW_STEPS_MS || ambient) {
				return;
			}
			// Only tap type 2 toggles showSteps; drawContent then animates the change over the
			// next 500 ms.
			if (tapType == 2) {
				lastTapTime = System.currentTimeMillis();
				if(showSteps){
					showSteps = false;
				}else{
					showSteps = true;
				}
			}
		}

		/**
		 * Bitmaps load here at their native size and text sizes are fixed; onSurfaceChanged later
		 * replaces both with scaled values.
		 */
		private void initPaints() {
			timeFormat = timeFormat24;
			calendar = Calendar.getInstance();
			// The formats read the calendar's time zone, which follows time-zone changes.
			timeFormat12.setCalendar(calendar);
			timeFormat24.setCalendar(calendar);
			dateFormat.setCalendar(calendar);
			backgrounds = loadBitmaps(R.array.backgroundIds);
			pokeballs = loadBitmaps(R.array.pokeballIds);
			faces = loadBitmaps(R.array.faceIds);
			teams = loadBitmaps(R.array.teamIds);

			typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "ranger.ttf");

			// This alpha of 100 is overwritten by setAlpha on every drawContent frame.
			timePaint.setColor(Color.argb(100, 254, 181, 0));
			timePaint.setShadowLayer(5f, 0, 0, Color.BLACK);
			timePaint.setTextSize(33);
			timePaint.setTypeface(typeface);
			timePaint.setTextAlign(Paint.Align.CENTER);
			timePaint.setAntiAlias(true);
			timePaint.setFilterBitmap(true);

			timePaintWhite.setColor(Color.WHITE);
			timePaintWhite.setShadowLayer(5f, 0, 0, Color.WHITE);
			timePaintWhite.setTextSize(33);
			timePaintWhite.setTypeface(typeface);
			timePaintWhite.setTextAlign(Paint.Align.CENTER);
			timePaintWhite.setAntiAlias(true);
			timePaintWhite.setFilterBitmap(true);

			stepsPaint.setColor(Color.BLACK);
			stepsPaint.setShadowLayer(5f, 0, 0, Color.BLACK);
			stepsPaint.setTextSize(22);
			stepsPaint.setTypeface(typeface);
			stepsPaint.setTextAlign(Paint.Align.CENTER);
			stepsPaint.setAntiAlias(true);
			stepsPaint.setFilterBitmap(true);

			pokeballPaint.setAntiAlias(true);
			pokeballPaint.setFilterBitmap(true);

			teamPaint.setAntiAlias(true);
			teamPaint.setFilterBitmap(true);

			backgroundPaint = new Paint();
			backgroundPaint.setFilterBitmap(true);

			backgroundFillPaint = new Paint();
			backgroundFillPaint.setARGB(255, 0, 0, 0);

			strokePaint = new Paint();
			strokePaint.setColor(Color.BLACK);
			strokePaint.setStrokeWidth(3);

			if(use24Hour){ // 24h
				timeFormat = timeFormat24;
			}else{ // am/pm
				timeFormat = timeFormat12;
			}
		}

		/**
		 * Each drawable is cast to BitmapDrawable, so a non-bitmap entry in the array throws
		 * ClassCastException.
		 */
		private Bitmap[] loadBitmaps(int ids) {
			int[] imgResIds = loadResourceIds(ids);
			Bitmap[] returnBitmaps = new Bitmap[imgResIds.length];
			for (int i = 0; i < imgResIds.length; i++){
				returnBitmaps[i] =  ((BitmapDrawable) resources
						.getDrawable(imgResIds[i])).getBitmap();
			}
			return returnBitmaps;
		}

		private Bitmap getFirstBitmap(Bitmap[] bitmaps){
			return(bitmaps[0]);
		}

		/**
		 * Returns index 3 * offset plus 0 or 1; for example, a stored "pokeball" of 2 gives 6 or
		 * 7. The array needs at least 3 * offset + 2 entries, and because a new pick is made on
		 * each frame the image can alternate between frames.
		 */
		private Bitmap pickRandomBitmap(Bitmap[] bitmaps){
			int range = 3;
			int offset = prefs.getInt("pokeball",0);
			return(bitmaps[range * offset + random.nextInt(2)]);
		}

		@Override
		public void a(Bundle properties) {
			super.a(properties);
			lowBitAmbient = properties.getBoolean("low_bit_ambient", false);
			burnInProtection = properties.getBoolean("burn_in_protection", false);
			if (Log.isLoggable(TAG, Log.DEBUG)) {
				Log.d(TAG,
						"onPropertiesChanged: low-bit ambient = " + lowBitAmbient +
						", burn-in protection = " + burnInProtection);
			}
		}

		@Override
		public void b(){
			super.b();
			if (Log.isLoggable(TAG, Log.DEBUG)) {
				Log.d(TAG, "onTimeTick: ambient = " + ambient);
			}
			fetchSteps();
			a();
		}

		@Override
		public void a(boolean inAmbientMode) {
			Log.e(TAG,
					"onAmbientModeChanged, " + (inAmbientMode?"ambient":"ACTIVE"));
			super.a(inAmbientMode);
			if (!inAmbientMode) {
				lastTapTime = System.currentTimeMillis();
				showSteps = false;
				pokeballOffset = -55;
				lastAnimTime = System.currentTimeMillis();
			}else{
				lastTapTime = -1;
			}
			// a() is called only when the mode actually changes.
			if (ambient != inAmbientMode) {
				ambient = inAmbientMode;
				a();
			}
		}

		@Override
		public void a(int interruptionFilter) {
			super.a(interruptionFilter);
			// Only INTERRUPTION_FILTER_NONE counts as mute.
			boolean inMuteMode = (interruptionFilter == NotificationManager.INTERRUPTION_FILTER_NONE);
			if (interruptionMode != inMuteMode) {
				interruptionMode = inMuteMode;
			}
		}

		@Override
		public void a(Canvas canvas, Rect bounds) {
			calendar.setTimeInMillis(System.currentTimeMillis());
			canvas.drawRect(0,0,width, height, backgroundFillPaint);
			canvas.drawBitmap(getFirstBitmap(backgrounds), 0, 0, backgroundPaint);
			if (ambient) {
				canvas.drawText(
						timeFormat.format(calendar.getTime()).toLowerCase(),
						centerX,
						centerY / 0.95f,
						timePaintWhite);
			}

			if (!ambient) {
				drawContent(canvas, centerX, centerY);
			}


			canvas.save();
			canvas.restore();

			// At the end of each frame, a() is called again while visible and c() is false.
			if (isVisible() && !c()) {
				a();
			}
		}


		@Override
		public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int w, int h) {
			super.onSurfaceChanged(surfaceHolder, format, w, h);

			// A 400 x 400 surface gives center 200, 200 and aspectRatio 1.
			width = w;
			height = h;
			centerX = width / 2f;
			centerY = height / 2f;
			aspectRatio = (float) width / height;

			// The bitmaps are loaded again, so a surface changed more than once scales the
			// originals. scaleBitmaps replaces the array entries, so within this method each call
			// scales the result of the previous one. Widths 400 to 459 get pokeballs scaled by
			// aspectRatio and then by aspectRatio * 1.1. On a square screen that is 1 then 1.1.
			backgrounds = loadBitmaps(R.array.backgroundIds);
			pokeballs = loadBitmaps(R.array.pokeballIds);
			faces = loadBitmaps(R.array.faceIds);
			teams = loadBitmaps(R.array.teamIds);
			scaleBitmaps(backgrounds, aspectRatio);
			scaleBitmaps(faces, (float)(aspectRatio * 0.4));
			// Width bands set scale: 460 and up 1.8, 400 to 459 1.6, 360 1.4, 320 1.2, 280 1.0,
			// below that 0.9.
			if(width >= 460){ // 460
				scale = 1.8;
				scaleBitmaps(pokeballs, aspectRatio * 1.2f);
			}else{
				scaleBitmaps(pokeballs, aspectRatio);
				if(width >= 400){ // 400
					scaleBitmaps(pokeballs, aspectRatio * 1.1f);
					scale = 1.6;
				}else if(width >= 360) { // 360
					scale = 1.4;
					scaleBitmaps(pokeballs, aspectRatio * 1f);
				}else if(width >= 320) { // 320
					scale = 1.2;
					scaleBitmaps(pokeballs, aspectRatio * 1f);
				}else if(width >= 280) { // 280
					scale = 1;
					scaleBitmaps(pokeballs, aspectRatio * 0.9f);
				}else { // 0
					scale = 0.9;
					scaleBitmaps(pokeballs, aspectRatio * 0.9f);
				}
			}



			// At width 400 and aspectRatio 1, the time text size is 50 * 1.6 = 80, the steps text
			// 80 / 2.9 ≈ 27.6, and the teams scale 0.55 * 1.6 = 0.88.
			timePaint.setTextSize((float)(aspectRatio * 50f * scale));
			timePaintWhite.setTextSize((float)(aspectRatio * 50f * scale));
			stepsPaint.setTextSize((float)(aspectRatio * 50f *
					(scale / 2.9f)));
			scaleBitmaps(teams, (float)(aspectRatio * 0.55 * scale));
		}

		/**
		 * Replaces each entry in place, so the array passed in ends up holding the scaled bitmaps.
		 */
		private void scaleBitmaps(Bitmap[] bitmaps, float factor) {
			for (int i = 0; i < bitmaps.length; i++) {
				bitmaps[i] = scaleBitmap(bitmaps[i], factor);
			}
		}

		/**
		 * Sizes are truncated, so a 150 px bitmap at 0.9 becomes 135. When the size is unchanged,
		 * as with a factor of 1, the same object comes back with no copy; a size that truncates to
		 * 0 makes createScaledBitmap throw.
		 */
		private Bitmap scaleBitmap(Bitmap bitmap, float factor) {
			int sizeX = (int) (bitmap.getWidth() * factor);
			int sizeY = (int) (bitmap.getHeight() * factor);
			if( (bitmap.getWidth() != sizeX) || (bitmap.getHeight() != sizeY) ){
				return(Bitmap.createScaledBitmap(bitmap, sizeX, sizeY, true));
			}else{
				return(bitmap);
			}
		}

		/**
		 * Picks alpha values and the pokeball offset from the transition state, then draws the
		 * time or steps text and the three pokeball bitmaps centred on px, py.
		 */
		private void drawContent(Canvas canvas, float px, float py){

			if (ambient) {
				lastAnimTime = -1;
			}else{
				if(lastAnimTime < 0){
					lastAnimTime = System.currentTimeMillis();
				}
				canvas.save();
				// Once 500 ms have passed, lastTapTime becomes -1, so the check below fails
				// because -1 + 500 is far in the past.
				if(System.currentTimeMillis() >=
						lastTapTime + CENTER_SHOW_STEPS_MS){
					lastTapTime = -1;
				}
			}

			if(System.currentTimeMillis() < lastTapTime + CENTER_SHOW_STEPS_MS) {
				// get the interpolated value
				double inter = (int)(System.currentTimeMillis() - lastTapTime)
						/ (double)CENTER_SHOW_STEPS_MS;
				if(!showSteps){
					timePaint.setAlpha((int)(255 * inter));
					teamPaint.setAlpha(255 - (int) (255 * inter));

					// Opening from -55 towards centerY * 0.3 - 55 while the time fades in and the
					// brand fades out.
					pokeballOffset = (inter * (centerY * 0.3f)) - 55;
				}else{
					timePaint.setAlpha(255 - (int)(255 * inter));
					teamPaint.setAlpha((int) (255 * inter));
					// The reverse path: closing back to -55 while the brand fades in.
					pokeballOffset =
							(centerY * 0.3f) - (inter * centerY * 0.3f) - 55;
				}
				canvas.drawText(
						timeFormat.format(calendar.getTime()).toLowerCase(),
						centerX,
						centerY / 0.95f,
						timePaint);
			}else{
				// Steady state once no transition is running.
				if(showSteps){
					pokeballOffset = -55;
					timePaint.setAlpha(0);
					teamPaint.setAlpha(255);
				}else{
					pokeballOffset = (centerY * 0.3f) - 55;
					timePaint.setAlpha(255);
					teamPaint.setAlpha(0);
					// draw splash
					canvas.drawBitmap(pickRandomBitmap(teams), 0, 0, stepsPaint);
					canvas.drawText(
							timeFormat.format(calendar.getTime()).toLowerCase(),
							centerX,
							centerY / 0.95f,
							timePaint);
				}
			}
			// The top is py - offset + 5 - 1.05 * h. With py 200, offset 5 and h 100 this is 95,
			// while poke 1 starts at 210; at offset -55 the two overlap.
			canvas.drawBitmap(pokeballs[1], px - pokeballs[1].getWidth() / 2f,
					py - ((int)pokeballOffset) + 5 - pokeballs[1].getHeight() * 1.05f,
					pokeballPaint); // poke 2
			canvas.drawBitmap(pokeballs[0], px - pokeballs[0].getWidth() / 2f,
					py + ((int)pokeballOffset) + 5, pokeballPaint); // poke 1
			// Centred and faded through teamPaint, so it shows fully only in the steps view.
			canvas.drawBitmap(pokeballs[2], px - pokeballs[2].getWidth() / 2f,
					py - pokeballs[2].getHeight() / 2f, teamPaint); // brand

			if(showSteps) {
				// The shadow is narrowed to 3 for this panel, and after the panel it goes back to
				// 5, the value initPaints set.
				stepsPaint.setShadowLayer(3f, 0, 0, Color.BLACK);
				canvas.drawText(
						steps + " " + getResources().getString(R.string.Steps),
						px,
						py * 0.9f,
						stepsPaint);

				// Meters are steps * 0.75 times the factor parsed from the MilesMeters string,
				// truncated; 762 steps gives 571.5 before the factor. A string that Float.valueOf
				// cannot parse throws.
				canvas.drawText(
						(int)(steps * .75 * Float.valueOf(getString(R.string.MilesMeters))) + " " + getResources().getString(R.string.Meters),
						px,
						py * 1.05f,
						stepsPaint);

				// 762 steps give (int) 25.146 = 25 kcal.
				canvas.drawText(
						(int)(steps * .033) + " " + getResources().getString(R.string.Kcal),
						px,
						py * 1.2f,
						stepsPaint);

				canvas.drawText(
						batteryLevel + "%",
						px,
						py / 1.9f,
						stepsPaint);
				stepsPaint.setShadowLayer(5f, 0, 0, Color.BLACK);
			}else{
				canvas.drawText(
						dateFormat.format(calendar.getTime()).toLowerCase(),
						px,
						py * 1.87f,
						stepsPaint);
			}

			canvas.restore();
		}

		/**
		 * Dispatches on the data item path, copies known keys into prefsEditor, and for "2412"
		 * switches timeFormat at once so the next frame uses it. Paths not listed still reach the
		 * trailing a(), apply and commit.
		 */
		private void applyConfig(g config) {
			DataMap dataMap = k.a(config)
					.a();
			// There is no default case; "/count" items from the engine's own listener match no
			// case.
			switch (config.b()
					.getPath()) {
				case "/watch_face_config_theme_pokeball": {

					if (dataMap.a("pokeball")) {
						prefsEditor.putInt("pokeball", dataMap.d("pokeball"));
					}
				}
				break;
				case "/watch_face_config_theme_team": {
					if (dataMap.a("team")) {
						prefsEditor.putInt("team", dataMap.d("team"));
					}
				}
				break;
				case "/watch_face_config_2412":
					if (dataMap.a("2412")) {
						boolean val = dataMap.c("2412");
						prefsEditor.putBoolean("2412", val);
						use24Hour = val;
						if (use24Hour) {
							timeFormat = timeFormat24;
						} else {
							timeFormat = timeFormat12;
						}
					}
					break;
			}
			a();
			prefsEditor.apply();
			prefsEditor.commit();
		}

		@Override
		public void a(f dataEvents) {

			for (e event : dataEvents) {
				if (event.c() == 1) {
					g config = event.b();
					if (config.b()
							.getPath()
							.compareTo("/count") == 0) {
						k.a(config).a();
						applyConfig(config);

					}
				} else if (event.c() == 2) {
				}
			}
		}

		/**
		 * Reads each typed-array entry's resourceId into a plain int array, then recycles the
		 * TypedArray, which must not be used after that.
		 */
		private int[] loadResourceIds(int id) {
			TypedArray typedArray = resources.obtainTypedArray(id);
			int[] imgResIds = new int[typedArray.length()];
			TypedValue resIdValue = new TypedValue();
			for (int i = 0; i < typedArray.length(); i++) {
				typedArray.getValue(i, resIdValue);
				imgResIds[i] = resIdValue.resourceId;
			}
			typedArray.recycle();
			return imgResIds;
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);

			if (visible) {
				registerReceivers();
				calendar.setTimeZone(TimeZone.getDefault());
				a();
			} else {
				unregisterReceivers();
			}
		}

		private void registerReceivers() {
			// The flag stops a double registration, and in unregisterReceivers it stops
			// unregistering a receiver that is not registered, which would throw
			// IllegalArgumentException.
			if (receiversRegistered) {
				return;
			}
			receiversRegistered = true;
			IntentFilter filterTZ = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
			PokeWatchFaceService.this.registerReceiver(timeZoneReceiver, filterTZ);
			IntentFilter filterBat = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			// ACTION_BATTERY_CHANGED is sticky, so registration delivers the current level
			// straight away.
			PokeWatchFaceService.this.registerReceiver(batteryReceiver, filterBat);
		}

		private void unregisterReceivers() {
			if (!receiversRegistered) {
				return;
			}
			receiversRegistered = false;
			PokeWatchFaceService.this.unregisterReceiver(timeZoneReceiver);
			PokeWatchFaceService.this.unregisterReceiver(batteryReceiver);
		}

		@Override
		public void a(Rect peekCardBounds) {
			if (Log.isLoggable(TAG, Log.DEBUG)) {
				Log.d(TAG, "onPeekCardPositionUpdate: " + peekCardBounds);
			}
			super.a(peekCardBounds);
			if (!peekCardBounds.equals(this.peekCardBounds)) {
				this.peekCardBounds.set(peekCardBounds);
				a();
			}
		}

		final BroadcastReceiver batteryReceiver =
				new BroadcastReceiver() {
					@Override
					public void onReceive(Context context, Intent intent) {
						batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL,0);
					}
				};


		@Override
		public void onConnected(Bundle connectionHint) {
			Wearable.a.a(apiClient, this.dataListener);
			Wearable.a.a(apiClient).a(this
					.dataItemsCallback);
		}

		@Override
		public void onConnectionSuspended(int cause) {
		}

		/**
		 * Applies every type-1 event whatever its path, releases the buffer with b_(), then calls
		 * a() while visible and c() is false.
		 */
		private final d.b dataListener = new d.b() {
			@Override
			public void a(f dataEvents) {
				for (e event : dataEvents) {
					if (event.c() == 1) {
						g config = event.b();
						applyConfig(
								config);
					}
				}
				dataEvents.b_();
				if (isVisible() && !c()) {
					WatchFaceEngine.this.a();
				}
			}
		};

		/**
		 * Applies every returned item in order, so for a repeated key the last item's value wins.
		 */
		private final com.google.android.gms.common.api.g<i> dataItemsCallback = new com.google.android.gms.common.api.g<i>() {
			@Override
			public void a(i dataItems) {
				for (g config : dataItems) {
					applyConfig(config);
				}
				dataItems.b_();
				if (isVisible() && !c()) {
					WatchFaceEngine.this.a();
				}
			}
		};

		@Override
		public void onConnectionFailed(ConnectionResult connectionResult) {
		}


	}
}
