/*
 * Click handler that asks for confirmation before a saved creation is deleted. It keeps the
 * adapter, the item's uri and its list position, and on click it shows a Yes/No dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_MyCreationActivity;

public class CreationDeleteConfirmListener implements View.OnClickListener {

    public final Amezing_MyCreationActivity.CreationAdapter adapter;
    public final Uri uri;
    public final int position;

    public CreationDeleteConfirmListener(Amezing_MyCreationActivity.CreationAdapter adapter, Uri uri, int position) {
        this.adapter = adapter;
        this.uri = uri;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Both buttons share one listener, which is built from this object so it can reach the
        // adapter, uri and position; it tells the buttons apart by the button id the dialog
        // passes.
        DialogInterface.OnClickListener dialogClickListener =
                new DeleteDialogClickListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setMessage("Are you sure to delete?")
                .setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener)
                .show();
    }
}
