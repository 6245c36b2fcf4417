/*
 * Checks which dialog button was pressed; on the positive one it runs a DeleteImageFileTask built
 * from the confirm listener's adapter, the path of its Uri and its position. It then dismisses the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The cell's delete dialog: Yes deletes that cell's picture, No only closes.
 */
public class DeleteDialogClickListener implements DialogInterface.OnClickListener {
    public final CreationDeleteConfirmListener confirm;

    public DeleteDialogClickListener(CreationDeleteConfirmListener confirm) {
        this.confirm = confirm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            new DeleteImageFileTask(confirm.adapter, confirm.uri.getPath(), confirm.position).run();
        }
        // Reached on every button, so the dialog closes whether or not a file was deleted.
        dialog.dismiss();
    }
}
