/*
 * Forwards a click to the activity's onOptionSelected with the constant 6, ignoring the view and
 * any state, so one instance can serve several views.
 */
package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_MyCreationActivity;

public class CreationTabSixListener implements View.OnClickListener {
    public final Amezing_MyCreationActivity activity;

    public CreationTabSixListener(Amezing_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Always selects option 6, whichever view was clicked.
        activity.onOptionSelected(6);
    }
}
