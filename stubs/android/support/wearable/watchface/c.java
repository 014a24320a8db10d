// Stand-in for the Wear watch-face library (not served here). The Wear OS system that drives a watch
// face is not rebuilt: the start example and the tests call these hooks as it would.
package android.support.wearable.watchface;

import android.graphics.Rect;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class c extends WallpaperService {

    public abstract a b();

    public class a extends WallpaperService.Engine {
        SurfaceHolder holder;
        private boolean ambient, visible;
        private WatchFaceStyle style;

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            this.holder = holder;
        }

        /** The engine never learns its visibility without the system, so it is kept here. */
        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            this.visible = visible;
        }

        @Override
        public boolean isVisible() {
            return visible;
        }

        public void a(WatchFaceStyle style) {
            this.style = style;
        }

        /** Device properties changed. */
        public void a(Bundle properties) {
        }

        /** Once a minute. */
        public void b() {
        }

        public void a(boolean inAmbientMode) {
            ambient = inAmbientMode;
        }

        public boolean c() {
            return ambient;
        }

        public void a(int interruptionFilter) {
        }

        public void a(int tapType, int x, int y, long eventTime) {
        }

        /** The peeking card moved. */
        public void a(Rect bounds) {
        }
    }
}
