/*
 * Turns the seek bar position into the editor's brush width, reapplies the brush radius and
 * redraws the cursor at that size.
 */
package unnamed;

import android.widget.SeekBar;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_Er;

public class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Amezing_Er editor;

    public SizeSeekBarListener(Amezing_Er editor) {
        this.editor = editor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // The offset of 20 keeps the width at 20 or more: progress 0 gives 20, and progress 30
        // gives 50.
        editor.brushWidthDp = i + 20.0F;
        editor.applyBrushRadius();
        // The cursor takes an int, so any fraction of the width is dropped.
        editor.setCursorImage((int) editor.brushWidthDp, 1);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
