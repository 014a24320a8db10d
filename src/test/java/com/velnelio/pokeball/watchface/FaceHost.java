package com.velnelio.pokeball.watchface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.support.wearable.watchface.a;
import android.view.SurfaceHolder;

import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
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
	final a.b engine = (a.b) service.onCreateEngine();

	FaceHost() {
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> {
					switch (method.getName()) {
						case "lockCanvas":
							frames++;
							texts.clear();
							return new Canvas(bitmap) {
								@Override
								public void drawText(String text, float x, float y, Paint paint) {
									if (paint.getAlpha() > 0) {
										texts.add(text);
									}
									super.drawText(text, x, y, paint);
								}
							};
						case "getSurfaceFrame":
							return new Rect(0, 0, SIZE, SIZE);
						default:
							return null;
					}
				});
		engine.onCreate(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, SIZE, SIZE);
		engine.onVisibilityChanged(true);
	}
}
