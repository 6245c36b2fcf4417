/*
 * Click handler that passes the activity's current preview image to
 * EditingToolActions.resetEffects, the counterpart of the apply-effects listener; the clicked view
 * is ignored.
 */
package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;

public class EditingResetEffectsListener implements View.OnClickListener
{
    public EditingResetEffectsListener(final Amezing_ImageEditing2 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        EditingToolActions.resetEffects(Amezing_ImageEditing2.getPreviewImage(this.activity));
    }

    public final Amezing_ImageEditing2 activity;
}
