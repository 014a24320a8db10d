/*
 * Tests the watch face end to end through FaceHost: what it draws in interactive and ambient
 * states, the fade between its views, configuration that arrives as data items, the daily step
 * reads, and the battery and time-zone receivers. Assertions read the texts of the last frame and
 * the pixels of the shared bitmap; at (20, 20) these show either the ball's colour or the plain
 * background. The face times its fade by the wall clock, so tests sleep real time before letting
 * the looper draw.
 */
package com.velnelio.pokeball.watchface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFaceTest {
	/**
	 * This is the colour at (20, 20) when no ball splash is drawn, as in ambient and during the
	 * fade back.
	 */
	private static final int BACKGROUND = Color.parseColor("#78909c");
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	/**
	 * Saved so that restoreZone can undo the GMT+14 default set in the battery test, since
	 * TimeZone.setDefault lasts for the whole JVM.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** Waits out the 500 ms fade (the face reads the wall clock), then draws a frame. */
	private static void afterFade() throws InterruptedException {
		// 550 ms clears the 500 ms fade with some margin. The sleep must come first so that the
		// frame drawn next reads a clock past the fade.
		Thread.sleep(550);
		FaceHost.idle(50);
	}

	/**
	 * Puts one int, under the given key, as a data item at the given path, through the data API
	 * the face gets its configuration from.
	 */
	private void put(String path, String key, int value) {
		PutDataMapRequest request = PutDataMapRequest.a(path);
		request.a().a(key, value);
		Wearable.a.putDataItem(new GoogleApiClient.Builder(app).addApi(Wearable.l).c(), request.b());
	}

	@Test
	public void faceDrawsTimeDateAndTheStoredBallsSplashUntilAmbient() throws Exception {
		prefs.edit().putInt("pokeball", 3).commit();
		FaceHost face = new FaceHost();
		FaceHost.idle(100);
		// More than three frames in 100 ms shows the face keeps drawing while it is interactive
		// and visible.
		assertTrue(face.frames > 3);
		// The date text is the month abbreviation and the day, in lower case, in the default
		// locale.
		String date = new SimpleDateFormat("MMM dd").format(new Date()).toLowerCase();
		assertTrue(face.texts.toString(), face.texts.get(0).matches("\\d\\d : \\d\\d") && face.texts.get(1).equals(date));
		// Ball 3 paints #ad1457 at (20, 20).
		assertEquals(Color.parseColor("#ad1457"), face.bitmap.getPixel(20, 20));

		// a surface changed again to the same size keeps the splash's size
		face.engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, FaceHost.SIZE, FaceHost.SIZE);
		FaceHost.idle(50);
		// Checking (100, 100) shows the splash still reaches that far in after the repeated size
		// change.
		assertEquals(Color.parseColor("#ad1457"), face.bitmap.getPixel(100, 100));

		face.engine.a(true);
		FaceHost.idle(100);
		// Ambient frames carry only the time text over the plain background.
		assertEquals(1, face.texts.size());
		assertTrue(face.texts.get(0).matches("\\d\\d : \\d\\d"));
		assertEquals(BACKGROUND, face.bitmap.getPixel(20, 20));

		// leaving ambient fades the time in before the splash comes back
		face.engine.a(false);
		// 100 ms is still inside the 500 ms fade, so the background and the time still show.
		Thread.sleep(100);
		FaceHost.idle(50);
		assertEquals(BACKGROUND, face.bitmap.getPixel(20, 20));
		assertTrue(face.texts.get(0).matches("\\d\\d : \\d\\d"));
		afterFade();
		assertEquals(Color.parseColor("#ad1457"), face.bitmap.getPixel(20, 20));

		face.engine.onVisibilityChanged(false);
		FaceHost.idle(50);
		// No frame may be drawn during the 500 ms after the face turns invisible.
		int frames = face.frames;
		FaceHost.idle(500);
		assertEquals(frames, face.frames);
	}

	@Test
	public void tapTogglesTheStepsViewButNotWithinTheFade() throws Exception {
		FaceHost face = new FaceHost();
		FaceHost.idle(50);
		// Two calls back to back: the second falls within the fade the first one started, so the
		// steps view must still be up after it.
		face.engine.a(2, 180, 180, 0);
		face.engine.a(2, 180, 180, 0);
		afterFade();
		// With nothing recorded the face shows 762 steps. The four texts are steps, metres, kcal
		// and the battery level, which stays 0% until a battery broadcast arrives.
		assertEquals(Arrays.asList("762 steps", "571 m", "25 kcal", "0%"), face.texts);

		// A call with 0 instead of 2 must leave the steps view up.
		face.engine.a(0, 180, 180, 0);
		FaceHost.idle(50);
		assertEquals("762 steps", face.texts.get(0));

		// Once the fade is over, another call with 2 brings the time back.
		face.engine.a(2, 180, 180, 0);
		afterFade();
		assertTrue(face.texts.get(0).matches("\\d\\d : \\d\\d"));
	}

	@Test
	public void storedAndLiveConfigurationReachThePreferences() {
		// This is put before the face exists, so the team must reach the preferences as soon as
		// the face starts.
		put("/watch_face_config_theme_team", "team", 2);
		FaceHost face = new FaceHost();
		FaceHost.idle(50);
		assertEquals(2, prefs.getInt("team", 0));
		// This is put while the face runs, so the ball is stored and the face redraws with ball
		// 4's #2e7d32.
		put("/watch_face_config_theme_pokeball", "pokeball", 4);
		FaceHost.idle(50);
		assertEquals(4, prefs.getInt("pokeball", 0));
		assertEquals(Color.parseColor("#2e7d32"), face.bitmap.getPixel(20, 20));
	}

	@Test
	public void dailyStepsAreReadOnConnectAndOnTicksOneRequestAtATime() throws Exception {
		// Recorded steps add up: 1000, then 1200, then 1230.
		com.google.android.gms.fitness.c.i.recordSteps(app, 1000);
		FaceHost face = new FaceHost();
		FaceHost.idle(50);
		face.engine.a(2, 180, 180, 0);
		afterFade();
		assertEquals("1000 steps", face.texts.get(0));

		com.google.android.gms.fitness.c.i.recordSteps(app, 200);
		// 200 is recorded before the first b and 30 before the second. The face shows 1200, so the
		// second b, made while the first read was still waiting on the looper, started no read of
		// its own.
		face.engine.b();
		com.google.android.gms.fitness.c.i.recordSteps(app, 30);
		face.engine.b();
		FaceHost.idle(50);
		assertEquals("1200 steps", face.texts.get(0));
		// With no read in flight, a third b picks up the 30, giving 1230.
		face.engine.b();
		FaceHost.idle(50);
		assertEquals("1230 steps", face.texts.get(0));
	}

	@Test
	public void emptyOrFailedReadsKeepTheLastCount() throws Exception {
		FaceHost face = new FaceHost();
		FaceHost.idle(50);
		face.engine.a(2, 180, 180, 0);
		afterFade();
		assertEquals("762 steps", face.texts.get(0));

		// a client without the Fit API is refused by Fit
		GoogleApiClient plain = new GoogleApiClient.Builder(app).c();
		plain.b();
		FaceHost.idle(50);
		// The engine's field is replaced by name, so renaming fitApiClient breaks this test with
		// NoSuchFieldException.
		Field fit = face.engine.getClass().getDeclaredField("fitApiClient");
		fit.setAccessible(true);
		fit.set(face.engine, plain);
		com.google.android.gms.fitness.c.i.recordSteps(app, 5000);
		face.engine.b();
		FaceHost.idle(50);
		// The failed read keeps the count at 762 rather than the 5000 recorded, and logs an error.
		assertEquals("762 steps", face.texts.get(0));
		assertTrue(ShadowLog.getLogsForTag("PokeWatchFaceService").stream()
				.anyMatch(log -> log.type == Log.ERROR && log.msg.startsWith("onResult() failed! ")));
	}

	@Test
	public void batteryAndTimeZoneAreReceivedWhileVisible() throws Exception {
		FaceHost face = new FaceHost();
		// A second true, after the one FaceHost already sent, must not register the receivers
		// again, so there are two in all.
		face.engine.onVisibilityChanged(true);
		assertEquals(2, shadowOf(app).getRegisteredReceivers().size());
		// Level 42 appears as "42%", the fourth text of the steps view.
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42));
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+14:00"));
		app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
		// The minute may roll over between the broadcast and the frame, so the time formatted
		// either before or after idle is accepted.
		SimpleDateFormat hours = new SimpleDateFormat("HH : mm");
		String before = hours.format(new Date());
		FaceHost.idle(50);
		assertTrue(face.texts.get(0), Arrays.asList(before, hours.format(new Date())).contains(face.texts.get(0)));

		face.engine.a(2, 180, 180, 0);
		afterFade();
		assertEquals("42%", face.texts.get(3));

		face.engine.onVisibilityChanged(false);
		// The repeated false call must not fail on receivers that are already unregistered.
		face.engine.onVisibilityChanged(false);
		assertEquals(0, shadowOf(app).getRegisteredReceivers().size());
	}
}
