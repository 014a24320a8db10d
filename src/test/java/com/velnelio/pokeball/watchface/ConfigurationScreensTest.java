/*
 * Runs the configuration screens under Robolectric, with the default shared preferences as their
 * store: the entry screen opened from the face's configuration action, the 12/24-hour screen, the
 * ball list, the percent layout's sizing and BitmapColorizer. The screens take their colours from
 * the "color" preference. The hour screen writes "2412" and the ball list writes "pokeball", and a
 * FaceHost face running alongside reads these and redraws. Preferences last across activities
 * within one test, so each test first sets what it reads.
 */
package com.velnelio.pokeball.watchface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.wearable.view.CircledImageView;
import android.support.wearable.view.WearableListView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.velnelio.android.rangers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationScreensTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	/**
	 * Sends one touch at x 10 and the given y. Down and up are separate calls so a test can check
	 * the state between them, as with the ring button's pressed background.
	 */
	private static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
	}

	/**
	 * Throws ClassCastException if the background is not a plain colour drawable.
	 */
	private static int color(View view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	@Test
	public void entryScreenOpensAsTheConfigurationActionAndLeadsToBothThemes() throws Exception {
		prefs.edit().putInt("color", 2).commit();
		// Resolving the action to the entry activity checks both the service's meta-data and the
		// activity's intent filter.
		Intent intent = FaceHost.configurationIntent(app);
		assertEquals(ActivityWearConfiguration.class.getName(),
				app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

		ActivityWearConfiguration screen = Robolectric.buildActivity(ActivityWearConfiguration.class, intent).setup().get();
		assertTrue(screen.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals(Color.parseColor("#1e88e5"), screen.titleText.getCurrentTextColor());

		// Pressing shows the m2414 background without leaving the screen; only the release starts
		// Activity2412 and finishes the entry screen.
		touch(screen.themeRingButton, MotionEvent.ACTION_DOWN, 10);
		assertEquals(R.drawable.m2414, shadowOf(screen.themeRingButton.getBackground()).getCreatedFromResId());
		assertTrue(!screen.isFinishing());
		touch(screen.themeRingButton, MotionEvent.ACTION_UP, 10);
		assertEquals(Activity2412.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());

		// A fresh screen is needed because the first one is already finishing.
		screen = Robolectric.buildActivity(ActivityWearConfiguration.class, intent).setup().get();
		screen.themeNormalButton.performClick();
		assertEquals(ActivityListPokeball.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void percentChildrenTakeTheirShareOfTheParent() {
		ActivityWearConfiguration screen = Robolectric.buildActivity(ActivityWearConfiguration.class).setup().get();
		View root = screen.findViewById(R.id.text_title_config).getRootView().findViewById(android.R.id.content);
		ViewGroup layout = (ViewGroup) ((ViewGroup) root).getChildAt(0);
		// The specs are exact, so 280 x 90 matches a width share of 0.7 and a height share of 0.3:
		// 400 x 0.7 = 280 and 300 x 0.3 = 90, rounded as PercentLayoutHelper does.
		layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		layout.layout(0, 0, 400, 300);
		for (View button : new View[] {screen.themeRingButton, screen.themeNormalButton}) {
			assertEquals(280, button.getWidth());
			assertEquals(90, button.getHeight());
		}
	}

	@Test
	public void hourScreenShowsTheStoredChoiceAndSendsTheTappedOneToTheFace() {
		// The face exists before the screen so that it sees the stored change and redraws with it.
		FaceHost face = new FaceHost();
		FaceHost.idle(50);
		// black is shown as gray; nothing stored means 24 h
		prefs.edit().putInt("color", 4).commit();
		Activity2412 screen = Robolectric.buildActivity(Activity2412.class).setup().get();
		Button first = screen.findViewById(R.id.button1), second = screen.findViewById(R.id.button2);
		// The stored choice, 24 h on button1, takes the theme colour, and the other button a dark
		// shade.
		assertEquals(Color.GRAY, color(first));
		assertEquals(Color.parseColor("#202020"), color(second));

		second.performClick();
		assertTrue(screen.isFinishing());
		FaceHost.idle(50);
		// The default of true in getBoolean shows that false was really written.
		assertEquals(false, prefs.getBoolean("2412", true));
		// After the looper runs, the face draws the 12-hour format with am or pm.
		assertTrue(face.texts.toString(), face.texts.get(0).matches("\\d\\d : \\d\\d [ap]m"));

		prefs.edit().putInt("color", 1).commit();
		screen = Robolectric.buildActivity(Activity2412.class).setup().get();
		first = screen.findViewById(R.id.button1);
		second = screen.findViewById(R.id.button2);
		// Now that "2412" is false, button2 is the chosen one: it takes the full red, and button1
		// takes the darker #7f1d1b.
		assertEquals(Color.parseColor("#7f1d1b"), color(first));
		assertEquals(Color.parseColor("#e53935"), color(second));

		first.performClick();
		FaceHost.idle(50);
		// Here the default is false, so reading true shows the write happened.
		assertEquals(true, prefs.getBoolean("2412", false));
		assertTrue(face.texts.toString(), face.texts.get(0).matches("\\d\\d : \\d\\d"));
	}

	@Test
	public void ballListShowsTheBallsAndSendsTheTappedRowToTheFace() {
		new FaceHost();
		Activity screen = Robolectric.buildActivity(ActivityListPokeball.class).setup().get();
		FaceHost.idle(1000);
		// The stub list's only child is the layout that holds one row per adapter item.
		ViewGroup rows = (ViewGroup) ((WearableListView) screen.findViewById(R.id.wearable_List)).getChildAt(0);
		int[] balls = {R.drawable.rouge, R.drawable.blue, R.drawable.jaune, R.drawable.rose, R.drawable.vert};
		assertEquals(balls.length, rows.getChildCount());
		for (int i = 0; i < balls.length; i++) {
			CircledImageView circle = rows.getChildAt(i).findViewById(R.id.circle);
			assertEquals(balls[i], shadowOf(circle.getDrawable()).getCreatedFromResId());
		}
		// The centre row is fully opaque and shifted 20 px to the right; the other rows are at 0.4
		// alpha.
		assertEquals(1f, rows.getChildAt(0).getAlpha(), 0.01);
		assertEquals(20f, rows.getChildAt(0).getTranslationX(), 0.01);
		assertEquals(0.4f, rows.getChildAt(1).getAlpha(), 0.01);

		WearableListView list = screen.findViewById(R.id.wearable_List);
		// y 5 falls in the space the list leaves above its first row. No row takes the tap, so the
		// list reports the top empty region, which the screen shows as a toast.
		touch(list, MotionEvent.ACTION_DOWN, 5);
		touch(list, MotionEvent.ACTION_UP, 5);
		assertEquals("Top empty area tapped", ShadowToast.getTextOfLatestToast());

		int rowHeight = rows.getChildAt(0).getHeight();
		// Scrolling by one row puts row 1 at the centre. The header follows the scroll offset and
		// moves up by the same amount.
		list.scrollTo(0, rowHeight);
		FaceHost.idle(1000);
		assertEquals(-rowHeight, screen.findViewById(R.id.header).getY(), 0.01);
		assertEquals(0.4f, rows.getChildAt(0).getAlpha(), 0.01);
		assertEquals(1f, rows.getChildAt(1).getAlpha(), 0.01);

		// What gets stored is the row's position, 3, not its drawable id.
		rows.getChildAt(3).performClick();
		assertTrue(screen.isFinishing());
		FaceHost.idle(50);
		assertEquals(3, prefs.getInt("pokeball", 0));
	}

	@Test
	public void colorizeTakesTheColourAndKeepsTheAlpha() {
		Bitmap source = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
		source.setPixel(0, 0, 0x80123456);
		source.setPixel(1, 0, 0xff000000);
		// The half-transparent pixel keeps its 0x80 alpha and takes gray's 888888; the opaque
		// black pixel becomes opaque gray.
		Bitmap tinted = BitmapColorizer.colorize(source, Color.GRAY);
		assertEquals(0x80888888, tinted.getPixel(0, 0));
		assertEquals(0xff888888, tinted.getPixel(1, 0));
	}
}
