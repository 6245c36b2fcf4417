/*
 * Answers the buttons of a delete dialog: positive removes the selected entry from the activity's
 * database and refreshes the list, negative only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_MyCreationActivity;

public class CreationDeleteDialogListener implements DialogInterface.OnClickListener {
    public final Amezing_MyCreationActivity activity;

    public CreationDeleteDialogListener(Amezing_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button value, such as neutral, matches no case and leaves the dialog open.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // Concatenating with an empty string passes selectedId as text.
                activity.database.deleteEntry(activity.selectedId + "", activity.selectedItem);
                activity.refreshList();
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
