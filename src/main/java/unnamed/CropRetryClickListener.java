/*
 * Hands a retry click straight to the crop activity's resetCropView, keeping no state beyond the
 * activity reference.
 */
package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_crop;

public class CropRetryClickListener implements View.OnClickListener {
    // Reference to parent activity
    public final Amezing_crop cropActivity;

    public CropRetryClickListener(Amezing_crop cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void onClick(View v) {
        this.cropActivity.resetCropView();
    }
}
