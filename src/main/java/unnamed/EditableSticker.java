/*
 * A drawable sticker that also carries a type code, a position and size values. It passes each
 * touch phase (down, move, up) to a pluggable StickerTouchListener chosen with setOperation. When
 * no operation is attached, touches are ignored.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.gallarex.BAnimalphotoeditior.sticker.StickerView;

public class EditableSticker extends DrawableSticker implements StickerTouchListener {
    /**
     * Reported by getIconSize; there is no setter, so callers change it through the public field.
     */
    public float iconSize = 30.0f;
    public float minSize = 10.0f;
    /**
     * Null until setOperation runs; each touch callback checks it, so a sticker without an
     * operation drops touches without error.
     */
    public StickerTouchListener operation;
    public int type = 0;
    /**
     * Position is only stored and returned by the accessors; this class does not use it for
     * drawing.
     */
    public float x, y;


    /**
     * type is kept exactly as given and only reported back through getType.
     */
    public EditableSticker(Drawable drawable, int type) {
        super(drawable);
        this.type = type;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {
        if (operation != null)
            operation.onTouchDown(stickerView, event);
    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent event) {
        if (operation != null)
            operation.onTouchUp(stickerView, event);

    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent event) {
        if (operation != null)
            operation.onTouchMove(stickerView, event);

    }

    public float getIconSize() {
        return iconSize;
    }

    public int getType() {
        return type;
    }

    public void setOperation(StickerTouchListener operation) {
        this.operation = operation;
    }
}
