/*
 * Opens the activity's delete dialog through its static showDeleteDialog helper when the attached
 * view is clicked; which view it was does not matter.
 */
package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_MyCreationActivity;

public class CreationDeleteClickListener implements View.OnClickListener {
    public final Amezing_MyCreationActivity activity;

    public CreationDeleteClickListener(Amezing_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Amezing_MyCreationActivity.showDeleteDialog(activity);
    }
}
