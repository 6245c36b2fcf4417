/*
 * Click handler that picks overlay o11. It puts that drawable into the editor's frame image, makes
 * the opacity seek bar visible, and applies defaultProgress, which the seek bar listener updates
 * on each move, as alpha.
 */
package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.R;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;

public class OverlayOption11ClickListener implements View.OnClickListener {
    public final Amezing_ImageEditing2 editing;

    public OverlayOption11ClickListener(Amezing_ImageEditing2 editing) {
        this.editing = editing;
    }

    @Override
    public void onClick(View v) {
        Amezing_ImageEditing2.getFrameImage(editing).setImageResource(R.drawable.o11);
        editing.seekBar.setVisibility(View.VISIBLE);
        // Uses defaultProgress so the overlay keeps the alpha from the last slider move.
        Amezing_ImageEditing2.getFrameImage(editing).setAlpha(editing.defaultProgress);

    }
}
