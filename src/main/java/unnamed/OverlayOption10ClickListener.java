package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.R;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;

/**
 * Overlay choice o10; it shares seekBar and defaultProgress with the other overlay options.
 */
public class OverlayOption10ClickListener implements View.OnClickListener {
    public final Amezing_ImageEditing2 editing;

    public OverlayOption10ClickListener(Amezing_ImageEditing2 editing) {
        this.editing = editing;
    }

    @Override
    public void onClick(View v) {
        Amezing_ImageEditing2.getFrameImage(editing).setImageResource(R.drawable.o10);
        editing.seekBar.setVisibility(View.VISIBLE);
        // Reapplies the stored slider value so the new overlay shows at the current opacity.
        Amezing_ImageEditing2.getFrameImage(editing).setAlpha(editing.defaultProgress);
    }
}
