/*
 * Applies a color picked from a grid: stores the chosen item's int on the activity, then reads it
 * back to color the edit field and the target TextView.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_AddTextActivity;

public class TextColorSelectListener implements AdapterView.OnItemClickListener {
    public final TextView targetView;
    public final Amezing_AddTextActivity activity;

    public TextColorSelectListener(Amezing_AddTextActivity activity, TextView targetView) {
        this.activity = activity;
        this.targetView = targetView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items must be Integers or this cast throws ClassCastException; the stored
        // value is what the confirm listener applies later.
        Amezing_AddTextActivity.setSelectedColor(activity, ((Integer) parent.getItemAtPosition(position)).intValue());
        Amezing_AddTextActivity.getEditText(activity).setTextColor(Amezing_AddTextActivity.getSelectedColor(activity));
        targetView.setTextColor(Amezing_AddTextActivity.getSelectedColor(activity));
    }
}
