/*
 * Keeps a HorizontalListView in step with its adapter. On a change it flags the data as changed,
 * re-arms the low-data notice and releases any pressed child. On invalidation it resets the list
 * instead of flagging a change.
 */
package unnamed;

import android.database.DataSetObserver;

import com.gallarex.BAnimalphotoeditior.other.HorizontalListView;

public class HorizontalListDataObserver extends DataSetObserver {
    public final HorizontalListView listView;

    public HorizontalListDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        HorizontalListView.setDataChanged(listView, true);
        HorizontalListView.setLowDataNotified(listView, false);
        HorizontalListView.releasePressedChild(listView);
        // invalidate redraws the list, and requestLayout makes it lay out its children again from
        // the new data.
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        HorizontalListView.setLowDataNotified(listView, false);
        HorizontalListView.releasePressedChild(listView);
        HorizontalListView.resetList(listView);
        listView.invalidate();
        listView.requestLayout();
    }
}
