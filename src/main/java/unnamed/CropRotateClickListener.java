/*
 * Forwards a click to the static Amezing_crop.onRotateClicked, passing the crop activity it was
 * built with.
 */
package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_crop;

public class CropRotateClickListener implements View.OnClickListener {
    public final Amezing_crop cropActivity;

    public CropRotateClickListener(Amezing_crop cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void onClick(View v) {
        Amezing_crop.onRotateClicked(cropActivity);
    }
}
