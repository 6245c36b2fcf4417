package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.R;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;

/**
 * Overlay choice o18; the slider and its stored value are shared by every overlay.
 */
public class OverlayOption18ClickListener implements View.OnClickListener {
    public final Amezing_ImageEditing2 editing;

    public OverlayOption18ClickListener(Amezing_ImageEditing2 editing) {
        this.editing = editing;
    }

    @Override
    public void onClick(View v) {
        // Sets this overlay, then shows the slider and reapplies the saved alpha.
        Amezing_ImageEditing2.getFrameImage(editing).setImageResource(R.drawable.o18);
        editing.seekBar.setVisibility(View.VISIBLE);
        // Uses defaultProgress so a newly picked overlay does not reset the opacity.
        Amezing_ImageEditing2.getFrameImage(editing).setAlpha(editing.defaultProgress);
    }
}
