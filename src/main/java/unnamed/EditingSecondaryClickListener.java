package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;

/**
 * Counterpart of the primary listener: applies effects to the activity's preview image, ignoring
 * which view fired.
 */
public class EditingSecondaryClickListener implements View.OnClickListener
{
    public EditingSecondaryClickListener(final Amezing_ImageEditing2 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        EditingToolActions.applyEffects(Amezing_ImageEditing2.getPreviewImage(this.activity));
    }

    public final Amezing_ImageEditing2 activity;
}
