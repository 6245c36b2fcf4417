/*
 * Routes a click on whichever view it is attached to into the activity's onBackPressed, so that
 * view acts like the back key.
 */
package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_MyCreationActivity;

public class BackPressClickListener implements View.OnClickListener {
    public final Amezing_MyCreationActivity activity;

    public BackPressClickListener(Amezing_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
