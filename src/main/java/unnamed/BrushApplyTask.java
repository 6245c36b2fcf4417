/*
 * Re-runs a flood fill from the editor's seed point, making the seed pixel's colour transparent.
 * When a fill is pending, it records the stroke for undo. It then schedules ProgressResetTask 100
 * ms later to restore the controls.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.util.Log;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_Er;

public class BrushApplyTask implements Runnable {
    public final Amezing_Er editor;

    public BrushApplyTask(Amezing_Er editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        if (editor.floodPending) {
            Log.e("async", "exceute for thresold change");
            editor.undoFloodFill();
        }
        // The seed colour is read after any undo, so it comes from the bitmap as undoFloodFill
        // left it.
        Amezing_Er.forwardFloodFill(editor, editor.editBitmap,
                new Point(editor.seedX, editor.seedY),
                editor.editBitmap.getPixel(editor.seedX, editor.seedY),
                Color.TRANSPARENT);
        // A new stroke cancels any redo path, so redo history is cleared and only undo stays
        // enabled.
        if (editor.fillPending) {
            Log.e("come from", "apply flood with progressbar");
            Amezing_Er.forwardPushStroke(editor);
            editor.clearRedoHistory();
            editor.undoButton.setEnabled(true);
            editor.redoButton.setEnabled(false);
        }
        // new Handler() binds to the calling thread's looper, so run must be called on a looper
        // thread, normally the UI thread, which ProgressResetTask also needs for its view changes.
        new Handler().postDelayed(new ProgressResetTask(this), 100);
    }
}
