/*
 * Seek bar listener that re-applies a colour matrix to the preview image on every progress change;
 * touch start and stop need no handling.
 */
package unnamed;

import android.widget.SeekBar;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;

public class EditingSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    public EditingSeekBarListener(final Amezing_ImageEditing2 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser)
    {
        // Progress is shifted by 50, so a bar at 0 gives 50 and at 100 gives 150; fromUser is not
        // checked, so programmatic changes apply too.
        Amezing_ImageEditing2.applyColorMatrixFor(this.activity, Amezing_ImageEditing2.getPreviewImage(this.activity), progress + 50);
    }

    @Override
    public void onStartTrackingTouch (final SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch (final SeekBar seekBar)
    {

    }

    public final Amezing_ImageEditing2 activity;
}
