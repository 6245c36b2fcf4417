/*
 * Callback contract for a sticker view's touch phases; each method receives the view and the raw
 * MotionEvent for down, move or up.
 */
package unnamed;

import android.view.MotionEvent;

import com.gallarex.BAnimalphotoeditior.sticker.StickerView;

public interface StickerTouchListener {
    void onTouchDown(StickerView view, MotionEvent event);
    void onTouchMove(StickerView view, MotionEvent event);
    void onTouchUp(StickerView view, MotionEvent event);
}
