/*
 * Keeps this bar and lassoSeekBar in step: each change stores the value as maxOffset, reapplies
 * the brush size and moves the other bar to match.
 */
package unnamed;

import android.widget.SeekBar;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_Er;

public class OffsetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Amezing_Er editor;

    public OffsetSeekBarListener(Amezing_Er editor) {
        this.editor = editor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        editor.maxOffset = i;
        editor.applyBrushSize();
        // lassoSeekBar's listener sets this bar back, and the exchange stops because setProgress
        // gives no callback for an unchanged value.
        editor.lassoSeekBar.setProgress(i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
