/*
 * Click handler that picks overlay o13 for the editor's frame image. It applies the same alpha as
 * the other overlay buttons, taken from the defaultProgress field that the opacity seek bar
 * listener writes on each progress change.
 */
package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.R;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;

public class OverlayOption13ClickListener implements View.OnClickListener {
    public final Amezing_ImageEditing2 editing;

    public OverlayOption13ClickListener(Amezing_ImageEditing2 editing) {
        this.editing = editing;
    }

    @Override
    public void onClick(View v) {
        // Swaps in this overlay, then shows the slider and reapplies the stored alpha.
        Amezing_ImageEditing2.getFrameImage(editing).setImageResource(R.drawable.o13);
        editing.seekBar.setVisibility(View.VISIBLE);
        Amezing_ImageEditing2.getFrameImage(editing).setAlpha(editing.defaultProgress);
    }
}
