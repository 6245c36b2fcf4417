/*
 * Touch operation that starts editing the view's current sticker when the finger lifts; down and
 * move events are ignored.
 */
package unnamed;

import android.view.MotionEvent;

import com.gallarex.BAnimalphotoeditior.sticker.StickerView;

public class StickerEditOperation implements StickerTouchListener {
    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onTouchUp(StickerView view, MotionEvent event) {
        view.editCurrentSticker();

    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent event) {

    }
}
