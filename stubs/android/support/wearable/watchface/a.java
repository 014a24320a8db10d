// Stand-in for the Wear watch-face library (not served here): a face drawn on a canvas, one
// frame on the main looper after each invalidate.
package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

public abstract class a extends c {

    public abstract b a();

    public class b extends c.a {
        private static final long FRAME_MS = 16;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable frame = this::drawFrame;

        /** Invalidate: one frame is drawn however often this is called before it. */
        public void a() {
            if (!handler.hasCallbacks(frame)) {
                handler.postDelayed(frame, FRAME_MS);
            }
        }

        private void drawFrame() {
            Canvas canvas = holder.lockCanvas();
            if (canvas == null) {
                return;
            }
            try {
                a(canvas, holder.getSurfaceFrame());
            } finally {
                holder.unlockCanvasAndPost(canvas);
            }
        }

        public void a(Canvas canvas, Rect bounds) {
        }
    }
}
