/*
 * Confirm handler for a reset dialog that returns the Amezing_Er editing state to the pattern
 * bitmap: history is cleared, the canvas repainted, and a fresh history bitmap copied from the
 * pattern. Undo and redo are disabled because no steps remain, and the pending fill flag is
 * cleared.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_Er;

public class ErResetDialogListener implements DialogInterface.OnClickListener
{
    public ErResetDialogListener(final Amezing_Er activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        // Discards history, then clears the edit canvas and repaints it from the pattern bitmap
        // at 0,0, so half-transparent pixels do not add up.
        this.activity.clearAllHistory();
        this.activity.editCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        this.activity.editCanvas.drawBitmap(this.activity.patternBitmap, 0, 0, null);
        if (this.activity.historyBitmap != null)
        {
            // Recycling frees the old pixel memory at once, before the copy below allocates a new
            // one.
            this.activity.historyBitmap.recycle();
            this.activity.historyBitmap = null;
        }

        // A mutable copy in the same config, so later edits to the history bitmap leave the
        // pattern untouched.
        this.activity.historyBitmap = this.activity.patternBitmap.copy(this.activity.patternBitmap.getConfig(), true);

        // Forces the image view to redraw from the repainted canvas.
        this.activity.imageView.invalidate();
        this.activity.undoButton.setEnabled(false);
        this.activity.redoButton.setEnabled(false);
        this.activity.fillPending = false;
    }

    public final Amezing_Er activity;
}
