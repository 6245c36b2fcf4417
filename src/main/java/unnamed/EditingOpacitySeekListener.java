/*
 * Seek bar listener that sets the overlay's opacity: each progress change becomes the frame
 * image's alpha, and touch start and stop do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;

public class EditingOpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Amezing_ImageEditing2 editing;

    public EditingOpacitySeekListener(Amezing_ImageEditing2 editing) {
        this.editing = editing;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The value is stored in the editor so that the overlay buttons can reapply the same alpha
        // after they swap the frame image.
        editing.defaultProgress = progress;
        Amezing_ImageEditing2.getFrameImage(editing).setAlpha(editing.defaultProgress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
