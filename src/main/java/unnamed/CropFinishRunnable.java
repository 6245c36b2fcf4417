/*
 * Runs after the saving step. It stores a screenshot of the crop screen in the static
 * CropResultHolder.croppedBitmap and dismisses the progress dialog. It then opens
 * Amezing_ImageEdit with request code 123, clears the displayed image and finishes the crop
 * screen.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEdit;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_crop;

public class CropFinishRunnable implements Runnable {
    public final Amezing_crop cropActivity;
    public final MaterialDialog dialog;

    public CropFinishRunnable(Amezing_crop cropActivity, MaterialDialog dialog) {
        this.cropActivity = cropActivity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // If the capture or the launch throws, the dialog is dismissed and the screen stays open
        // with a toast.
        try {
            // The Intent carries no extras, so this static field is the only way the cropped image
            // reaches the editor.
            CropResultHolder.croppedBitmap = cropActivity.captureScreenshot();
            dialog.dismiss();
            Intent intent = new Intent(cropActivity, Amezing_ImageEdit.class);
            cropActivity.startActivityForResult(intent, 123);
            cropActivity.ourImage.setImageBitmap(null);
            // A null capture still opens the editor and finishes this screen; it only adds a
            // toast.
            if (CropResultHolder.croppedBitmap == null) {
                Toast.makeText(cropActivity, "Please Crop again", Toast.LENGTH_SHORT).show();
            }
            cropActivity.finish();
        } catch (Exception e) {
            dialog.dismiss();
            Toast.makeText(cropActivity, "Please Crop again", Toast.LENGTH_SHORT).show();
        }

    }
}
