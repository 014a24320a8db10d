/*
 * Builds a new ARGB_8888 bitmap the size of the source, in which every pixel has the one colour
 * given and keeps the alpha of the matching source pixel; the source is left unchanged.
 */
package com.velnelio.pokeball.watchface;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Recolours an image: each pixel takes the colour's red, green and blue and keeps its own alpha,
 * so the shape stays and its colour changes.
 */
public class BitmapColorizer {

	public static Bitmap colorize(Bitmap source, int color) {
		int width = source.getWidth(), height = source.getHeight();
		int[] pixels = new int[width * height];
		source.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			// The source alpha goes into the top byte and the colour's own alpha is masked off, so
			// 0x80123456 with gray 0xff888888 gives 0x80888888.
			pixels[i] = (Color.alpha(pixels[i]) << 24) | (color & 0x00FFFFFF);
		}
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, width, 0, 0, width, height);
		return result;
	}
}
