/*
 * Touch operation that transforms the current sticker from each down event. On release, it tells
 * the view's operation listener that the sticker was scaled.
 */
package unnamed;

import android.view.MotionEvent;

import com.gallarex.BAnimalphotoeditior.sticker.StickerView;

public class StickerEventHandler implements StickerTouchListener {
    @Override
    public void onTouchDown(StickerView stickerView, android.view.MotionEvent event) {
        stickerView.transformCurrentSticker(event);
    }

    @Override
    public void onTouchUp(StickerView view, android.view.MotionEvent event) {
        // The listener is optional; without one, release does nothing.
        if (view.getOnStickerOperationListener() != null) {
            view.getOnStickerOperationListener().onStickerScaled(view.getCurrentSticker());
        }
    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent event) {

    }
}
