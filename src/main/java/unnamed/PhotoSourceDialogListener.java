/*
 * Routes a pick in the photo source dialog by the chosen label's text. Take Photo starts capture,
 * Choose From Gallery starts picking, and Cancel only dismisses.
 */
package unnamed;

import android.content.DialogInterface;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_SplashNEW;

/**
 * Listener for handling choices in the photo source dialog
 */
public class PhotoSourceDialogListener implements DialogInterface.OnClickListener {
    // Reference to parent activity
    public final Amezing_SplashNEW activity;

    public final CharSequence[] choices;

    public PhotoSourceDialogListener(Amezing_SplashNEW activity, CharSequence[] choices) {
        this.activity = activity;
        this.choices = choices;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // which indexes the same choices array the dialog was built from; a label matching none of
        // the three strings leaves the dialog open, and each matching branch dismisses before
        // acting.
        if (this.choices[which].equals("Take Photo")) {
            dialog.dismiss();
            Amezing_SplashNEW.invokeCaptureImage(activity);

        } else if (this.choices[which].equals("Choose From Gallery")) {
            dialog.dismiss();
            Amezing_SplashNEW.invokePickImage(activity);

        } else if (this.choices[which].equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
