/*
 * Dialog button handler that only cancels the dialog it came from, which fires any cancel listener
 * set on it; which is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_Er;

public class ErCancelDialogListener implements DialogInterface.OnClickListener
{
    public ErCancelDialogListener(final Amezing_Er activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        dialog.cancel();
    }

    public final Amezing_Er activity;
}
