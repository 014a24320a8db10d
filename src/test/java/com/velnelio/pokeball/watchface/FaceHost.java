/*
 * Plays the system around one PokeWatchFaceService engine. The constructor builds a proxy
 * SurfaceHolder whose canvases all draw into one shared bitmap, then creates the engine, gives it
 * the surface size and makes it visible, in that order. Each lockCanvas counts a frame and clears
 * the recorded texts, so tests always read the pixels and texts of the latest frame. Tests move
 * the face along in time with idle, and configurationIntent opens the face's configuration screen
 * as a picker would.
 */
package com.velnelio.pokeball.watchface;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.support.wearable.watchface.a;
import android.view.SurfaceHolder;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the Wear OS system's part for a watch face: a 360 x 360 surface, the engine's creation and
 * visibility. Keeps the texts of the last frame drawn that were visible, and the frame count.
 */
class FaceHost {
	static final int SIZE = 360;
	final Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
	final List<String> texts = new ArrayList<>();
	int frames;
	final PokeWatchFaceService service = Robolectric.setupService(PokeWatchFaceService.class);
	/**
	 * The cast fails unless onCreateEngine returns an a.b.
	 */
	final a.b engine = (a.b) service.onCreateEngine();

	FaceHost() {
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> {
					switch (method.getName()) {
						case "lockCanvas":
							// A new frame starts here, so any text from the previous frame is
							// dropped.
							frames++;
							texts.clear();
							return new Canvas(bitmap) {
								@Override
								public void drawText(String text, float x, float y, Paint paint) {
									// Text drawn fully transparent, such as a view faded out, is
									// not recorded, though it is still drawn.
									if (paint.getAlpha() > 0) {
										texts.add(text);
									}
									super.drawText(text, x, y, paint);
								}
							};
						case "getSurfaceFrame":
							return new Rect(0, 0, SIZE, SIZE);
						// Every other holder call, including unlockCanvasAndPost, returns null and
						// does nothing; the frame is already in the bitmap.
						default:
							return null;
					}
				});
		// Creation, surface size and visibility come in the order the system sends them, and the
		// engine starts drawing only after all three.
		engine.onCreate(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, SIZE, SIZE);
		engine.onVisibilityChanged(true);
	}

	/** Runs the main looper for that long. */
	static void idle(long ms) {
		// This advances the paused main looper's clock and runs the tasks that fall due. It does
		// not move the wall clock.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The face's configuration action, as the watch's face picker opens it. */
	static Intent configurationIntent(Context context) throws PackageManager.NameNotFoundException {
		// The meta-data value is used as the intent's action. The call throws
		// NameNotFoundException if the service is not declared in the manifest.
		return new Intent(context.getPackageManager().getServiceInfo(new ComponentName(context, PokeWatchFaceService.class),
				PackageManager.GET_META_DATA).metaData.getString("com.google.android.wearable.watchface.wearableConfigurationAction"));
	}
}
