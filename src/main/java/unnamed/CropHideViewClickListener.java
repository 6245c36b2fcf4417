/*
 * Hides the crop screen's closeView on click; INVISIBLE keeps its space in the layout, unlike
 * GONE.
 */
package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_crop;

public class CropHideViewClickListener implements View.OnClickListener {
    public final Amezing_crop cropActivity;

    public CropHideViewClickListener(Amezing_crop cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void onClick(View v) {

        cropActivity.closeView.setVisibility(View.INVISIBLE);

    }
}
