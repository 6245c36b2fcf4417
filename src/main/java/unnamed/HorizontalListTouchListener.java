/*
 * Feeds each touch on its view to the list's gesture detector and returns the detector's result,
 * so the event counts as handled only when the detector uses it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.gallarex.BAnimalphotoeditior.other.HorizontalListView;

public class HorizontalListTouchListener implements View.OnTouchListener {
    public final HorizontalListView listView;

    public HorizontalListTouchListener(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return HorizontalListView.getGestureDetector(listView).onTouchEvent(event);
    }
}
