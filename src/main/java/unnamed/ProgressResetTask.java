/*
 * Runs after a BrushApplyTask to restore the editor's controls: in mode 4 it shows the threshold
 * container again, then it re-enables the threshold seek bar.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.WindowManager;

public class ProgressResetTask implements Runnable {
    public final BrushApplyTask task;

    public ProgressResetTask(BrushApplyTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Log.e("async", "handler");
        if (task.editor.mode == 4) {
            task.editor.thresholdContainer.setVisibility(View.VISIBLE);
        }
        task.editor.thresholdSeekBar.setEnabled(true);
        // Clearing FLAG_NOT_TOUCHABLE lets the window receive touches again.
        task.editor.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
