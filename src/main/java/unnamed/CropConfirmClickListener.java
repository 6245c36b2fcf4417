/*
 * Handles crop confirmation: shows the root layout again, then checks the shared CropView point
 * list. An empty list only brings up a toast asking for a crop. Otherwise the crop is applied with
 * the result of CropView.canClose() and the saving dialog is shown.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_crop;

public class CropConfirmClickListener implements View.OnClickListener {
    public final Amezing_crop cropActivity;

    public CropConfirmClickListener(Amezing_crop cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void onClick(View v) {
        cropActivity.rootLayout.setVisibility(View.VISIBLE);
        if (Amezing_crop.CropView.points.size() == 0) {
            Toast.makeText(cropActivity, "plase Crop it", Toast.LENGTH_SHORT).show();
        } else {

            boolean boolean_value = Amezing_crop.CropView.canClose();

            System.out.println("boolean_value" + boolean_value);

            cropActivity.applyCrop(boolean_value);

            cropActivity.showSavingDialog();
        }
    }
}
