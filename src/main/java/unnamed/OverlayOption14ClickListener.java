/*
 * Click handler that picks overlay o14 for the editor's frame image. It makes the seek bar visible
 * so the user can adjust the overlay, whose alpha the opacity listener changes as the slider
 * moves.
 */
package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.R;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;

public class OverlayOption14ClickListener implements View.OnClickListener {
    public final Amezing_ImageEditing2 editing;

    public OverlayOption14ClickListener(Amezing_ImageEditing2 editing) {
        this.editing = editing;
    }

    @Override
    public void onClick(View v) {
        // Sets this overlay and keeps the opacity the slider last stored in defaultProgress.
        Amezing_ImageEditing2.getFrameImage(editing).setImageResource(R.drawable.o14);
        editing.seekBar.setVisibility(View.VISIBLE);
        Amezing_ImageEditing2.getFrameImage(editing).setAlpha(editing.defaultProgress);
    }
}
