/*
 * Writes four PNGs: the face after one second of looper time, then after a centre call like the
 * ones WatchFaceTest ties to the steps view, then after a(true), and finally the configuration
 * entry screen opened through the face's configuration action. Native graphics mode makes the
 * images real renderings, and the qualifier gives a 360 dp square screen. Before each save the
 * looper runs so the latest frame is in the bitmap.
 */
package com.velnelio.pokeball.watchface;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start (README): does the Wear OS system's part, as a watch would, and saves what the watch
 * face and its configuration screen show as PNGs in target/start. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h360dp")
public class StartExample {
	/**
	 * The path is relative, so the files land under the directory the test runs from.
	 */
	private final File out = new File("target/start");

	private void save(Bitmap bitmap, String name) throws IOException {
		File file = new File(out, name);
		try (FileOutputStream stream = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("wrote " + file.getAbsolutePath());
	}

	@Test
	public void start() throws Exception {
		// The folder is made before any save, since FileOutputStream does not create missing
		// folders.
		out.mkdirs();
		Application app = RuntimeEnvironment.getApplication();
		// the watch's Fit platform has counted today's steps
		com.google.android.gms.fitness.c.i.recordSteps(app, 4321);

		FaceHost face = new FaceHost();
		FaceHost.idle(1000);
		save(face.bitmap, "face.png");

		face.engine.a(2, FaceHost.SIZE / 2, FaceHost.SIZE / 2, System.currentTimeMillis());
		// This is real time: the face's 500 ms fade follows the wall clock, which idle does not
		// move.
		Thread.sleep(600);
		FaceHost.idle(100);
		save(face.bitmap, "steps.png");

		face.engine.a(true);
		FaceHost.idle(100);
		save(face.bitmap, "ambient.png");

		Activity screen = Robolectric.buildActivity(ActivityWearConfiguration.class, FaceHost.configurationIntent(app)).setup().get();
		FaceHost.idle(100);
		// The decor view's size comes from the w360dp-h360dp qualifier, and drawing it into a
		// bitmap of that size gives the screenshot.
		View view = screen.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shot));
		save(shot, "configuration.png");
	}
}
