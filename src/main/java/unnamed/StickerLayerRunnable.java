/*
 * Runnable that defers adding a sticker: it holds a view, an item and an index, and when run calls
 * addSticker(item, index) on that view.
 */
package unnamed;

import com.gallarex.BAnimalphotoeditior.sticker.StickerView;

public class StickerLayerRunnable implements Runnable {
    public final StickerView sticker;
    public final StickerItem item;
    public final int index;

    public StickerLayerRunnable(StickerView sticker, StickerItem item, int index) {
        this.sticker = sticker;
        this.item = item;
        this.index = index;
    }

    @Override
    public void run() {
        sticker.addSticker(item, index);
    }
}
