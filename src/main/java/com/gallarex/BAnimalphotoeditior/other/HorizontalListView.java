/*
 * Lays out an adapter's rows left to right and shifts them by a scroll offset that finger drags
 * and flings change. onLayout rebuilds every child from the adapter when dataChanged is set,
 * measures each at its natural width and the view's full height, clamps the offset to the content
 * width, and places the rows starting at minus the offset. A GestureDetector turns touches into
 * press highlighting, offset changes, Scroller flings and item clicks. While a fling runs,
 * onLayout posts HorizontalListLayoutTask to keep moving the rows.
 */
package com.gallarex.BAnimalphotoeditior.other;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import unnamed.HorizontalListDataObserver;
import unnamed.HorizontalListLayoutTask;
import unnamed.HorizontalListTouchListener;

/**
 * A horizontal list of an adapter's rows, side by side, that scrolls and flings with the finger
 * and reports taps to its OnItemClickListener. Every row is built once per data change.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    public ListAdapter adapter;
    /**
     * Registered on the current adapter in setAdapter and removed from the old one, so only the
     * current adapter's changes reach this view.
     */
    public final DataSetObserver dataObserver = new HorizontalListDataObserver(this);
    public final Scroller scroller;
    public final GestureDetector gestureDetector;
    /**
     * True until the first layout so the first onLayout builds the rows. resetList sets it again.
     */
    public boolean dataChanged = true;
    public boolean lowDataNotified;
    /**
     * The child drawn pressed since the last down. releasePressedChild clears it before any scroll
     * or tap.
     */
    public View pressedChild;
    // How far the rows are scrolled to the left, and the most they can be.
    public int scrollOffset;
    public int maxScrollOffset;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling, so the list halts under the finger.
                scroller.forceFinished(true);
                releasePressedChild(HorizontalListView.this);
                pressedChild = childAt(e.getX(), e.getY());
                if (pressedChild != null) {
                    pressedChild.setPressed(true);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                releasePressedChild(HorizontalListView.this);
                // distanceX is positive when the finger moves left, which raises the offset and
                // moves the content left. onLayout clamps any overshoot.
                scrollOffset += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because the offset grows opposite to the finger's
                // direction. The Scroller keeps the fling between 0 and maxScrollOffset.
                scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, maxScrollOffset, 0, 0);
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                releasePressedChild(HorizontalListView.this);
                View child = childAt(e.getX(), e.getY());
                if (child != null) {
                    // Every adapter row is a child in adapter order, so the child index is also
                    // the adapter position.
                    int position = indexOfChild(child);
                    performItemClick(child, position, adapter.getItemId(position));
                }
                return true;
            }
        });
        setOnTouchListener(new HorizontalListTouchListener(this));
    }

    public static void setDataChanged(HorizontalListView view, boolean changed) {
        view.dataChanged = changed;
    }

    public static void setLowDataNotified(HorizontalListView view, boolean notified) {
        view.lowDataNotified = notified;
    }

    /**
     * Safe to call when nothing is pressed. It does nothing then.
     */
    public static void releasePressedChild(HorizontalListView view) {
        if (view.pressedChild != null) {
            view.pressedChild.setPressed(false);
            view.pressedChild = null;
        }
    }

    /**
     * Clears the rows and scroll so the next layout rebuilds from position 0 with the current
     * adapter.
     */
    public static void resetList(HorizontalListView view) {
        view.removeAllViewsInLayout();
        view.scrollOffset = 0;
        view.dataChanged = true;
    }

    public static GestureDetector getGestureDetector(HorizontalListView view) {
        return view.gestureDetector;
    }

    /**
     * A linear hit test in this view's coordinates, with left and top edges inside and right and
     * bottom edges outside. It returns null for a point between or past the rows.
     */
    public View childAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter must drop the observer, or its changes would keep reaching this view
        // after it is replaced.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        resetList(this);
        requestLayout();
    }

    /**
     * There is no notion of a selected row, so these two overrides do nothing.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        // Every row is built anew, with no recycled view, each time the data changes.
        if (dataChanged) {
            removeAllViewsInLayout();
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                // Rows without their own layout params get natural width and full height.
                if (child.getLayoutParams() == null) {
                    child.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
                }
                // Adding with preventRequestLayout true avoids scheduling another layout from
                // inside this one.
                addViewInLayout(child, -1, child.getLayoutParams(), true);
            }
            dataChanged = false;
        }
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrX();
        }
        int height = bottom - top;
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Width is UNSPECIFIED so each row reports its natural width, and height is EXACTLY
            // the view's height. x ends as the total content width.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            x += child.getMeasuredWidth();
        }
        // The furthest scroll that still fills the view. For example, three 200-pixel rows in a
        // 400-pixel view give 200, and content narrower than the view gives 0.
        maxScrollOffset = Math.max(0, x - (right - left));
        // Clamps drags and fling positions to 0 through maxScrollOffset. For example, 250 becomes
        // 200 in the case above.
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScrollOffset));
        // With an offset of 200, the first row is placed at x = -200 and the third starts at 200.
        x = -scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), height);
            x += child.getMeasuredWidth();
        }
        // While the Scroller still has distance left, another layout pass is posted so the fling
        // keeps animating.
        if (!scroller.isFinished()) {
            post(new HorizontalListLayoutTask(this));
        }
    }
}
