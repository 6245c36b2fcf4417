/*
 * Cycles text alignment through three states kept on the activity as an int. Each step sets the
 * toggle button's icon, the edit field's gravity and the target TextView's gravity together. That
 * way the confirm listener, which copies the edit field's gravity, matches the preview.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.gallarex.BAnimalphotoeditior.R;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_AddTextActivity;

public class TextAlignToggleListener implements View.OnClickListener {
    public final TextView targetView;
    public final Amezing_AddTextActivity activity;

    public TextAlignToggleListener(Amezing_AddTextActivity activity, TextView targetView) {
        this.activity = activity;
        this.targetView = targetView;
    }

    @Override
    public void onClick(View v) {
        // The stored number tracks the alignment now applied: 0 center, 1 right, 2 left. For
        // example, from 0 a click aligns right and stores 1, the next aligns left and stores 2,
        // and the next centers and stores 0. Any other value makes the click do nothing.
        if (Amezing_AddTextActivity.getGravity(activity)==0) {
            Amezing_AddTextActivity.setGravity(activity, 1);
            Amezing_AddTextActivity.getGravityButton(activity).setImageDrawable(activity.getResources().getDrawable(R.drawable.alignright));
            Amezing_AddTextActivity.getEditText(activity).setGravity(Gravity.RIGHT);
            targetView.setGravity(Gravity.RIGHT);
        } else if (Amezing_AddTextActivity.getGravity(activity)==1) {
            Amezing_AddTextActivity.getGravityButton(activity).setImageDrawable(activity.getResources().getDrawable(R.drawable.alignleft));
            targetView.setGravity(Gravity.LEFT);
            Amezing_AddTextActivity.getEditText(activity).setGravity(Gravity.LEFT);
            Amezing_AddTextActivity.setGravity(activity, 2);
        } else if (Amezing_AddTextActivity.getGravity(activity)==2) {
            Amezing_AddTextActivity.setGravity(activity, 0);
            Amezing_AddTextActivity.getGravityButton(activity).setImageDrawable(activity.getResources().getDrawable(R.drawable.aligncenter));
            targetView.setGravity(Gravity.CENTER);
            Amezing_AddTextActivity.getEditText(activity).setGravity(Gravity.CENTER);
        }
    }
}
