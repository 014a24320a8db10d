package com.velnelio.pokeball.watchface;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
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
import java.time.Duration;

/**
 * The start (README): does the Wear OS system's part, as a watch would, and saves what the watch
 * face and its configuration screen show as PNGs in target/start. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h360dp")
public class StartExample {
	private final File out = new File("target/start");

	private void save(Bitmap bitmap, String name) throws IOException {
		File file = new File(out, name);
		try (FileOutputStream stream = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("wrote " + file.getAbsolutePath());
	}

	private static void run(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void start() throws Exception {
		out.mkdirs();
		Application app = RuntimeEnvironment.getApplication();
		// the watch's Fit platform has counted today's steps
		com.google.android.gms.fitness.c.i.recordSteps(app, 4321);

		FaceHost face = new FaceHost();
		run(1000);
		save(face.bitmap, "face.png");

		face.engine.a(2, FaceHost.SIZE / 2, FaceHost.SIZE / 2, System.currentTimeMillis());
		Thread.sleep(600);
		run(100);
		save(face.bitmap, "steps.png");

		face.engine.a(true);
		run(100);
		save(face.bitmap, "ambient.png");

		// the face's configuration action, as the watch's face picker opens it
		String action = app.getPackageManager().getServiceInfo(new ComponentName(app, PokeWatchFaceService.class),
				PackageManager.GET_META_DATA).metaData.getString("com.google.android.wearable.watchface.wearableConfigurationAction");
		Activity screen = Robolectric.buildActivity(ActivityWearConfiguration.class, new Intent(action)).setup().get();
		run(100);
		View view = screen.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shot));
		save(shot, "configuration.png");
	}
}
