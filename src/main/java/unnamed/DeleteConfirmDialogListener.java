/*
 * Answers a confirmation dialog: positive calls the activity's deleteCreation and then dismisses,
 * negative only dismisses, and any other button leaves the dialog showing.
 */
package unnamed;

import android.content.DialogInterface;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_MyCreationActivity;

public class DeleteConfirmDialogListener implements DialogInterface.OnClickListener {
    public final Amezing_MyCreationActivity activity;

    public DeleteConfirmDialogListener(Amezing_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // Deletion runs before dismiss, so if deleteCreation throws, the dialog is not
                // dismissed.
                activity.deleteCreation();
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
