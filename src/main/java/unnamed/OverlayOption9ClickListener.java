/*
 * Puts overlay o9 into the frame image of the editing screen, reveals the seek bar and gives the
 * frame the default alpha.
 */
package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.R;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;

public class OverlayOption9ClickListener implements View.OnClickListener {
    public final Amezing_ImageEditing2 editing;

    public OverlayOption9ClickListener(Amezing_ImageEditing2 editing) {
        this.editing = editing;
    }

    @Override
    public void onClick(View v) {
        Amezing_ImageEditing2.getFrameImage(editing).setImageResource(R.drawable.o9);
        editing.seekBar.setVisibility(View.VISIBLE);
        // Alpha returns to defaultProgress on every click, replacing any level set for an earlier
        // overlay.
        Amezing_ImageEditing2.getFrameImage(editing).setAlpha(editing.defaultProgress);
    }
}
