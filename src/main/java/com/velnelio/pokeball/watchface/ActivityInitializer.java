/*
 * Requests a window without a title bar for the given activity; nothing is stored.
 */
package com.velnelio.pokeball.watchface;

import android.app.Activity;
import android.view.Window;

/**
 * Window set-up that must run before setContentView: the screen has no title bar.
 */
public class ActivityInitializer {

	public static void initialize(Activity activity) {
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
