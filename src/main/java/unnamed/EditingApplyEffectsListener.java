/*
 * Every click looks up the preview image again through the activity's static accessor, with no
 * caching, and hands it to EditingToolActions.applyEffects.
 */
package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;

/**
 * Applies effects to the activity's preview image, ignoring which view fired.
 */
public class EditingApplyEffectsListener implements View.OnClickListener
{
    public EditingApplyEffectsListener(final Amezing_ImageEditing2 activity)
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
