/*
 * Completion step for the Amezing_Er activity: it publishes the saved bitmap, closes the wait
 * dialog and finishes with RESULT_OK.
 */
package unnamed;

import android.app.Activity;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_Er;

public class ErFinishRunnable implements Runnable
{
    public ErFinishRunnable(final Amezing_Er activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // Stash the result in the holder class
        CropResultHolder.bitmap = Amezing_Er.stashedBitmap = this.activity.saveBitmap;
        this.activity.waitDialog.dismiss();
        // The holder's bitmap and code 100 are set before finish() so they are in place when the
        // caller resumes.
        CropResultHolder.resultCode = 100;
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    public final Amezing_Er activity;
}
