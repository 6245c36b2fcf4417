/*
 * On the back key, cancels the add-text dialog and finishes its activity. It acts only on a key
 * release that was not canceled, so one press triggers it once.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_AddTextActivity;

public class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    public final Amezing_AddTextActivity activity;

    public BackKeyDismissListener(Amezing_AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                Amezing_AddTextActivity.getTextDialog(activity).cancel();
                activity.finish();
                return true;
            }
        }
        // Returning false for every other key or action lets the dialog handle it as usual.
        return false;
    }
}
