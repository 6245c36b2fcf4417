/*
 * Switches touch input between two images when the radio selection changes. The chosen image gets
 * a new ImageTouchListener; the other loses its listener and is made unclickable.
 */
package unnamed;

import android.support.design.R;
import android.widget.RadioGroup;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEdit;

public class ImageEditTabChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final Amezing_ImageEdit edit;

    public ImageEditTabChangeListener(Amezing_ImageEdit edit) {
        this.edit = edit;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The first id comes from the support design library's R, the second from the app's own R.
        // A checked id that matches neither leaves both images unchanged.
        if (i == R.id.image) {
            Amezing_ImageEdit.getEditedImage(edit).setOnTouchListener(new ImageTouchListener());
            Amezing_ImageEdit.getBikeImage(edit).setClickable(false);
            Amezing_ImageEdit.getBikeImage(edit).setOnTouchListener(null);
        } else if (i == com.gallarex.BAnimalphotoeditior.R.id.bikeimg) {
            Amezing_ImageEdit.getBikeImage(edit).setOnTouchListener(new ImageTouchListener());
            Amezing_ImageEdit.getEditedImage(edit).setOnTouchListener(null);
            Amezing_ImageEdit.getEditedImage(edit).setClickable(false);
        }
    }
}
