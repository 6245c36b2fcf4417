/*
 * Click listener that dismisses the dialog it was built with, whichever view is clicked, so one
 * instance can serve as the close action for that dialog's buttons.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;

public class EditingDismissClickListener implements View.OnClickListener
{
    @Override
    public void onClick (final View v)
    {
        this.dialog.dismiss();
    }

    public EditingDismissClickListener(final Amezing_ImageEditing2 editing, final Dialog dialog)
    {
        this.editing = editing;
        this.dialog = dialog;
    }

    public final Amezing_ImageEditing2 editing;
    public final Dialog dialog;
}
