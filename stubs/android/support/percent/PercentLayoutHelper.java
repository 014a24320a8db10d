// Stand-in for the percent-layout support library (not served here): the helper that the
// project's PercentRelativeLayout calls. It sizes each child from its layout_widthPercent and
// layout_heightPercent, fractions of the parent's size, declared in the app's attrs and looked
// up by name.
package android.support.percent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

public class PercentLayoutHelper {

    public interface PercentLayoutParams {
        PercentLayoutInfo a();
    }

    public static class PercentLayoutInfo {
        /** Fractions of the parent's size; negative when not given. */
        float widthPercent = -1f, heightPercent = -1f;
        /** The child's own size, put back after layout. */
        int ownWidth, ownHeight;
        boolean adjusted;
    }

    private final ViewGroup host;

    public PercentLayoutHelper(ViewGroup host) {
        this.host = host;
    }

    private PercentLayoutInfo info(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        return params instanceof PercentLayoutParams ? ((PercentLayoutParams) params).a() : null;
    }

    public void adjustChildren(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's padding is not taken off here. The support library's helper takes the
        // padding off the size before applying percentages.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            PercentLayoutInfo info = info(child);
            if (info == null || (info.widthPercent < 0 && info.heightPercent < 0)) {
                continue;
            }
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (!info.adjusted) {
                info.ownWidth = params.width;
                info.ownHeight = params.height;
                info.adjusted = true;
            }
            if (info.widthPercent >= 0) {
                params.width = Math.round(width * info.widthPercent);
            }
            if (info.heightPercent >= 0) {
                params.height = Math.round(height * info.heightPercent);
            }
        }
    }

    /** Whether a child sized here was measured too small for its content. */
    public boolean b() {
        // This stub only reports a too-small child. The support library's version also sets such a
        // percent child back to wrap_content when that was its own size.
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            PercentLayoutInfo info = info(child);
            if (info != null && info.adjusted && ((child.getMeasuredWidthAndState()
                    | child.getMeasuredHeightAndState()) & View.MEASURED_STATE_TOO_SMALL) != 0) {
                return true;
            }
        }
        return false;
    }

    /** Puts each adjusted child's own size back. */
    public void a() {
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            PercentLayoutInfo info = info(child);
            if (info != null && info.adjusted) {
                child.getLayoutParams().width = info.ownWidth;
                child.getLayoutParams().height = info.ownHeight;
                info.adjusted = false;
            }
        }
    }

    /** null when the child has no percent attribute */
    public static PercentLayoutInfo getPercentLayoutInfo(Context context, AttributeSet attrs) {
        // Only the two size fractions are read here. The support library also reads percent
        // margins and an aspect ratio.
        int widthAttr = context.getResources().getIdentifier("layout_widthPercent", "attr", context.getPackageName());
        int heightAttr = context.getResources().getIdentifier("layout_heightPercent", "attr", context.getPackageName());
        // obtainStyledAttributes wants the attribute ids in ascending order
        int[] ids = {widthAttr, heightAttr};
        Arrays.sort(ids);
        TypedArray array = context.obtainStyledAttributes(attrs, ids);
        try {
            PercentLayoutInfo info = new PercentLayoutInfo();
            info.widthPercent = array.getFraction(Arrays.binarySearch(ids, widthAttr), 1, 1, -1f);
            info.heightPercent = array.getFraction(Arrays.binarySearch(ids, heightAttr), 1, 1, -1f);
            return info.widthPercent < 0 && info.heightPercent < 0 ? null : info;
        } finally {
            array.recycle();
        }
    }

    /** Reads layout_width and layout_height, 0 when left out, as a percent child may. */
    public static void fetchWidthAndHeight(ViewGroup.LayoutParams params, TypedArray array, int widthAttr, int heightAttr) {
        params.width = array.getLayoutDimension(widthAttr, 0);
        params.height = array.getLayoutDimension(heightAttr, 0);
    }
}
