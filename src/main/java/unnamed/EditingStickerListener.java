/*
 * Sticker event listener for the editor in which all eight callbacks have empty bodies, so adding,
 * selecting, removing, moving, pressing, scaling, flipping or double-tapping a sticker triggers
 * nothing here.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;
import com.gallarex.BAnimalphotoeditior.sticker.StickerView;

public class EditingStickerListener implements StickerView.OnStickerEventListener {

    /**
     * The editor reference is kept, but no callback reads it; any reaction to sticker events has
     * to be added inside these method bodies.
     */
    public final Amezing_ImageEditing2 editing;

    public EditingStickerListener(Amezing_ImageEditing2 editing) {
        this.editing = editing;
    }

    @Override
    public void onStickerAdded(@NonNull StickerItem sticker) {}

    @Override
    public void onStickerSelected(@NonNull StickerItem sticker) {}

    @Override
    public void onStickerRemoved(@NonNull StickerItem sticker) {}

    @Override
    public void onStickerMoved(@NonNull StickerItem sticker) {}

    @Override
    public void onStickerPressed(@NonNull StickerItem sticker) {}

    @Override
    public void onStickerScaled(@NonNull StickerItem sticker) {}

    @Override
    public void onStickerFlipped(@NonNull StickerItem sticker) {}

    @Override
    public void onStickerDoubleTapped(@NonNull StickerItem sticker) {}
}
