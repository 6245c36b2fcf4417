/*
 * Stores the seek bar's final position as the editor's threshold when the finger lifts, and
 * re-applies a pending fill with it; movement while dragging is ignored. Only modes 3 and 4 react;
 * other modes keep the old threshold.
 */
package unnamed;

import android.graphics.Color;
import android.widget.SeekBar;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_Er;

public class ApplyOnStopSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Amezing_Er editor;

    public ApplyOnStopSeekBarListener(Amezing_Er editor) {
        this.editor = editor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (editor.mode == 3 || editor.mode == 4) {
            editor.threshold = seekBar.getProgress();
            // With no fill pending, the new threshold is only stored.
            if (!editor.fillPending) return;
            if (editor.mode == 4) {
                editor.floodPending = true;
                Amezing_Er.forwardLockInput(editor);
            } else if (editor.mode == 3) {
                // Mode 3 replaces the colour now at the seed point with transparent, while mode 4
                // sets floodPending and hands off to forwardLockInput.
                editor.replaceColor(editor.editBitmap,
                        editor.editBitmap.getPixel(editor.seedX, editor.seedY),
                        Color.TRANSPARENT);
            }
        }
    }
}
