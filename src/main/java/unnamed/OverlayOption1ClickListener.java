/*
 * Shows overlay o1 in the editing screen's frame image, makes the seek bar visible and sets the
 * frame's alpha to the activity's defaultProgress.
 */
package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.R;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;

public class OverlayOption1ClickListener implements View.OnClickListener {
    public final Amezing_ImageEditing2 editing;

    public OverlayOption1ClickListener(Amezing_ImageEditing2 editing) {
        this.editing = editing;
    }

    @Override
    public void onClick(View v) {
        Amezing_ImageEditing2.getFrameImage(editing).setImageResource(R.drawable.o1);
        editing.seekBar.setVisibility(View.VISIBLE);
        // Alpha is reset on every pick, so a level set for the previous overlay does not carry
        // over to this one.
        Amezing_ImageEditing2.getFrameImage(editing).setAlpha(editing.defaultProgress);
    }
}
