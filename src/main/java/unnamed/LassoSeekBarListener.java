/*
 * Keeps this bar and offsetSeekBar in step: each change stores the value as maxOffset, reapplies
 * the brush size and moves the other bar to the same place.
 */
package unnamed;

import android.widget.SeekBar;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_Er;

public class LassoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Amezing_Er editor;

    public LassoSeekBarListener(Amezing_Er editor) {
        this.editor = editor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        editor.maxOffset = i;
        editor.applyBrushSize();
        // The other bar's listener sets this one back; the loop ends because setProgress makes no
        // callback when the value has not changed.
        editor.offsetSeekBar.setProgress(i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
