/*
 * Runnable that requests a new layout of its list view when run, so the request can be posted to
 * run later on the view's thread.
 */
package unnamed;

import com.gallarex.BAnimalphotoeditior.other.HorizontalListView;

public class HorizontalListLayoutTask implements Runnable {
    public final HorizontalListView view;

    public HorizontalListLayoutTask(HorizontalListView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.requestLayout();
    }
}
