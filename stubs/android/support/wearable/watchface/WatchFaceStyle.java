// Stand-in for the Wear watch-face library (not served here): the style that the Wear OS system reads
// to place its cards and indicators. There is no such system here, so nothing reads it.
package android.support.wearable.watchface;

import android.app.Service;

public class WatchFaceStyle {

    /**
     * Settings are ignored here; the library's builder carries them into the style.
     */
    public static class a {
        public a(Service service) {
        }

        public a a(int cardPeekMode) {
            return this;
        }

        public a b(int backgroundVisibility) {
            return this;
        }

        public a a(boolean showSystemUiTime) {
            return this;
        }

        public a b(boolean showUnreadCountIndicator) {
            return this;
        }

        public WatchFaceStyle a() {
            return new WatchFaceStyle();
        }
    }
}
