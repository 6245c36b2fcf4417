package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A sticker showing a drawable: an image from the sticker grid or the text screen's bitmap.
 */
public class DrawableSticker extends StickerItem {

    /**
     * Adds nothing of its own; everything comes from StickerItem.
     */
    public DrawableSticker(Drawable drawable) {
        super(drawable);
    }
}
