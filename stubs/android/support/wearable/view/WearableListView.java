// Stand-in for the Wear view library (not served here): a vertical list whose first and
// last rows can reach its centre, the row nearest the centre being told so.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class WearableListView extends ScrollView {

    public abstract static class Adapter {
        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();
    }

    public static class ViewHolder {
        public final View itemView;
        private int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public int getLayoutPosition() {
            return position;
        }
    }

    public interface ClickListener {
        void onClick(ViewHolder holder);

        void onTopEmptyRegionClick();
    }

    public interface OnScrollListener {
        void a(int scroll);

        /** The list's absolute scroll offset in px. */
        void b(int scroll);

        void c(int scroll);

        void d(int scroll);
    }

    /** A row view told when it becomes (a) and stops being (b) the row nearest the centre. */
    public interface d {
        void a(boolean animate);

        void b(boolean animate);
    }

    private final LinearLayout rows;
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private ClickListener clickListener;
    private int centre = -1;

    public WearableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVerticalScrollBarEnabled(false);
    }

    /**
     * Every row is created and bound at once and never recycled. The Wear library's list is a
     * RecyclerView and binds rows as they scroll into view.
     */
    public void setAdapter(Adapter adapter) {
        rows.removeAllViews();
        centre = -1;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            final ViewHolder holder = adapter.onCreateViewHolder(rows, 0);
            adapter.onBindViewHolder(holder, position);
            holder.position = position;
            holder.itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onClick(holder);
                }
            });
            rows.addView(holder.itemView);
        }
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    public void a(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Room above the first row and below the last so that each can be scrolled to the centre.
        int rowHeight = rows.getChildCount() > 0 ? rows.getChildAt(0).getMeasuredHeight() : 0;
        int room = Math.max(0, (getMeasuredHeight() - rowHeight) / 2);
        if (rows.getPaddingTop() != room) {
            rows.setPadding(0, room, 0, room);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateCentre();
    }

    /**
     * Here a scroll stops wherever it ends, while the Wear library's list settles with a row at
     * its centre.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only b is called in this stub; the Wear library's list also calls its scroll listeners'
        // other methods.
        for (OnScrollListener listener : scrollListeners) {
            listener.b(t);
        }
        updateCentre();
    }

    private void updateCentre() {
        int middle = getScrollY() + getHeight() / 2;
        int nearest = -1;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (nearest < 0 || Math.abs(rowMiddle(row) - middle) < Math.abs(rowMiddle(rows.getChildAt(nearest)) - middle)) {
                nearest = i;
            }
        }
        if (nearest == centre) {
            return;
        }
        centre = nearest;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof d) {
                if (i == centre) {
                    ((d) rows.getChildAt(i)).a(true);
                } else {
                    ((d) rows.getChildAt(i)).b(true);
                }
            }
        }
    }

    private static int rowMiddle(View row) {
        return (row.getTop() + row.getBottom()) / 2;
    }

    /** A tap that no row took: above the first row it is the top empty region's. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && clickListener != null
                && rows.getChildCount() > 0 && event.getY() + getScrollY() < rows.getChildAt(0).getTop()) {
            clickListener.onTopEmptyRegionClick();
        }
        return super.onTouchEvent(event);
    }
}
