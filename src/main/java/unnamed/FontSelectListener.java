/*
 * Applies a font picked from a list. It builds a Typeface from the asset at fontFiles[position]
 * and stores it on the activity. It then sets it on both the edit field and the target TextView.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_AddTextActivity;

public class FontSelectListener implements AdapterView.OnItemClickListener {
    public final TextView targetView;
    // Reference to parent activity
    public final Amezing_AddTextActivity activity;

    public FontSelectListener(Amezing_AddTextActivity activity, TextView targetView) {
        this.activity = activity;
        this.targetView = targetView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes fontFiles directly, so the list's items must follow that array's order;
        // createFromAsset throws a RuntimeException if the asset cannot be loaded.
        Amezing_AddTextActivity.setTypeface(activity, Typeface.createFromAsset(activity.getAssets(), activity.fontFiles[position]));
        // The stored typeface is read back, so the confirm listener later applies this same one.
        Amezing_AddTextActivity.getEditText(activity).setTypeface(Amezing_AddTextActivity.getTypeface(activity));
        targetView.setTypeface(Amezing_AddTextActivity.getTypeface(activity));
    }
}
