package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.R;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;

/**
 * Overlay choice o12; the frame image holds one drawable, so the old overlay is replaced.
 */
public class OverlayOption12ClickListener implements View.OnClickListener {
    public final Amezing_ImageEditing2 editing;

    public OverlayOption12ClickListener(Amezing_ImageEditing2 editing) {
        this.editing = editing;
    }

    @Override
    public void onClick(View v) {
        // Replaces the frame overlay; the slider is shown and the saved alpha is applied after.
        Amezing_ImageEditing2.getFrameImage(editing).setImageResource(R.drawable.o12);
        editing.seekBar.setVisibility(View.VISIBLE);
        // Uses defaultProgress so switching overlays does not reset the chosen opacity.
        Amezing_ImageEditing2.getFrameImage(editing).setAlpha(editing.defaultProgress);
    }
}
