/*
 * Base for sticker operations that act only when the finger lifts. onTouchUp asks the view to run
 * the icon action for the id a subclass returns from getIconId; down and move do nothing.
 */
package unnamed;

import android.view.MotionEvent;

import com.gallarex.BAnimalphotoeditior.sticker.StickerView;

public abstract class StickerBaseOperation implements StickerTouchListener {

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onTouchUp(StickerView view, MotionEvent event) {
        view.applyIconAction(getIconId());
    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent event) {

    }

    public abstract int getIconId();
}
