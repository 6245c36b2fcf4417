/*
 * Keeps a list of StickerItem layers drawn over the frame's children and edits them with touch.
 * Each sticker's position, size, turn and flip live in its own matrix. Gestures snapshot that
 * matrix in downMatrix at the start and rebuild it from the snapshot on every move. The current
 * sticker gets a border joining its four corners and the three icons, which placeIcons positions
 * on those corners. A touch on an icon is routed to that icon's operation, which can call back
 * into applyIconAction, editCurrentSticker or transformCurrentSticker. Changes are reported
 * through OnStickerEventListener.
 */
package com.gallarex.BAnimalphotoeditior.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.EditableSticker;
import unnamed.StickerBaseOperation;
import unnamed.StickerEditOperation;
import unnamed.StickerEventHandler;
import unnamed.StickerItem;
import unnamed.StickerLayerRunnable;
import unnamed.StickerTouchListener;

/**
 * Draws its stickers over its children. One finger drags the touched sticker, two scale and
 * rotate it; the current one gets a border and corner icons: remove (red, left-top), flip (blue,
 * right-top) and scale/rotate (green, right-bottom).
 */
public class StickerView extends FrameLayout {
    /**
     * The flip icon's id, the only id applyIconAction acts on.
     */
    public static final int FLIP_HORIZONTALLY = 1;
    /**
     * Touch modes. DRAG is one finger on a sticker, PINCH is a second finger added to a drag, ICON
     * is a touch that began on an icon, and TRANSFORM is a one-finger scale and rotate about the
     * sticker's centre.
     */
    public static final int NONE = 0, DRAG = 1, PINCH = 2, ICON = 3, TRANSFORM = 4;

    /**
     * Drawing order, so the last sticker is on top. findSticker searches from the end for the same
     * reason.
     */
    public final List<StickerItem> stickers = new ArrayList<>();
    public final List<EditableSticker> icons = new ArrayList<>();
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The current sticker's matrix when the gesture began. Each move restarts from it and applies
     * the whole change since down, so rounding does not build up over many moves.
     */
    public final Matrix downMatrix = new Matrix();
    public StickerItem currentSticker;
    public EditableSticker currentIcon;
    public OnStickerEventListener listener;
    // Locked: no border, no icons and no touches, as while the frame is captured.
    public boolean locked;
    // Constrained: a dragged sticker's centre stays inside the view.
    public boolean constrained;
    public int mode = NONE;
    public float downX, downY, downSpan, downAngle;
    /**
     * The point that pinch and transform scale and rotate about. It is the finger midpoint for
     * PINCH and the sticker centre for TRANSFORM.
     */
    public PointF pivot = new PointF();

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.DKGRAY);
        // Icon types 0, 1 and 3 put the three icons on corner pairs 0, 1 and 3 of getCorners.
        icons.add(icon(Color.RED, 0, new StickerEditOperation()));
        icons.add(icon(Color.BLUE, 1, new StickerBaseOperation() {
            @Override
            public int getIconId() {
                return FLIP_HORIZONTALLY;
            }
        }));
        icons.add(icon(Color.GREEN, 3, new StickerEventHandler()));
    }

    // type is the corner the icon sits on, as an index of StickerItem.getCorners' pairs.
    public static EditableSticker icon(int color, int type, StickerTouchListener operation) {
        // The circle is sized to twice getIconSize, so its radius equals the hit radius that
        // findIcon tests. The EditableSticker is built first because the size comes from it.
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(color);
        EditableSticker icon = new EditableSticker(drawable, type);
        drawable.setIntrinsicWidth((int) (icon.getIconSize() * 2));
        drawable.setIntrinsicHeight((int) (icon.getIconSize() * 2));
        icon.setOperation(operation);
        return icon;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerEventListener listener) {
        this.listener = listener;
    }

    public OnStickerEventListener getOnStickerOperationListener() {
        return listener;
    }

    public StickerItem getCurrentSticker() {
        return currentSticker;
    }

    public void addSticker(StickerItem sticker) {
        // Adds the sticker at the top layer.
        addSticker(sticker, stickers.size());
    }

    /**
     * Puts the sticker at layer index, centred and scaled to half the view's shorter side. Before
     * the view is laid out this is posted again.
     */
    public void addSticker(StickerItem sticker, int index) {
        if (getWidth() == 0 || getHeight() == 0) {
            post(new StickerLayerRunnable(this, sticker, index));
            return;
        }
        // Fits the sticker's longer side to half the view's shorter side. For a 1000 by 600 view
        // and a 400 by 200 sticker, the scale is 300 / 400 = 0.75, giving 300 by 150 placed at
        // (350, 225).
        float scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(sticker.getWidth(), sticker.getHeight());
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        // An index outside 0 through stickers.size() throws IndexOutOfBoundsException. The added
        // sticker becomes the current one.
        stickers.add(index, sticker);
        currentSticker = sticker;
        invalidate();
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
    }

    public void applyIconAction(int iconId) {
        // Any id other than FLIP_HORIZONTALLY is ignored, as is a call with no current sticker.
        if (currentSticker == null || iconId != FLIP_HORIZONTALLY) {
            return;
        }
        PointF center = currentSticker.getCenter();
        // Mirroring in x about the centre flips the sticker without moving it.
        currentSticker.matrix.postScale(-1, 1, center.x, center.y);
        invalidate();
        if (listener != null) {
            listener.onStickerFlipped(currentSticker);
        }
    }

    // Removes the current sticker.
    public void editCurrentSticker() {
        if (currentSticker == null) {
            return;
        }
        StickerItem removed = currentSticker;
        // The view drops the sticker before the listener hears of it, so the listener sees the
        // view without it.
        stickers.remove(removed);
        currentSticker = null;
        invalidate();
        if (listener != null) {
            listener.onStickerRemoved(removed);
        }
    }

    /**
     * Starts scaling and rotating the current sticker about its centre, following the finger of
     * this event until it lifts.
     */
    public void transformCurrentSticker(MotionEvent event) {
        if (currentSticker == null) {
            return;
        }
        pivot = currentSticker.getCenter();
        downMatrix.set(currentSticker.matrix);
        // downSpan and downAngle are the finger's distance and direction from the centre at the
        // start. Later moves compare against them. If the finger starts exactly on the centre,
        // downSpan is 0 and scaleAndRotate does nothing.
        downSpan = distance(pivot.x, pivot.y, event.getX(), event.getY());
        downAngle = angle(pivot.x, pivot.y, event.getX(), event.getY());
        mode = TRANSFORM;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Stickers are drawn after the children so they cover them.
        super.dispatchDraw(canvas);
        for (StickerItem sticker : stickers) {
            sticker.draw(canvas);
        }
        // When locked or with no current sticker, only the stickers are drawn.
        if (locked || currentSticker == null) {
            return;
        }
        float[] c = placeIcons();
        // The border runs through corners 0, 1, 3, 2 and back to 0, the order that goes round the
        // outline without crossing.
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
        canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
        for (EditableSticker icon : icons) {
            // The icon is shifted by its radius so the circle is centred on its corner. The icon
            // positions come from the placeIcons call just above.
            icon.matrix.setTranslate(icon.getX() - icon.getIconSize(), icon.getY() - icon.getIconSize());
            icon.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A locked view passes touches to FrameLayout and does not edit stickers.
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = NONE;
                downX = event.getX();
                downY = event.getY();
                // Icons are tested before stickers, so a touch on an icon wins even over another
                // sticker beneath it.
                currentIcon = findIcon(event.getX(), event.getY());
                if (currentIcon != null) {
                    mode = ICON;
                    currentIcon.onTouchDown(this, event);
                    return true;
                }
                // A down on empty space clears the current sticker. Returning false then stops the
                // rest of that gesture from coming here.
                currentSticker = findSticker(event.getX(), event.getY());
                invalidate();
                if (currentSticker == null) {
                    return false;
                }
                mode = DRAG;
                downMatrix.set(currentSticker.matrix);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger turns a drag into a pinch about the two fingers' midpoint.
                // Fingers added in any other mode change nothing.
                if (currentSticker != null && mode == DRAG) {
                    mode = PINCH;
                    pivot = new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    downMatrix.set(currentSticker.matrix);
                    downSpan = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    downAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Restarting from the down matrix makes the translation the total finger
                    // movement since down, not since the last event.
                    currentSticker.matrix.set(downMatrix);
                    currentSticker.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    if (constrained) {
                        keepInside(currentSticker);
                    }
                } else if (mode == PINCH && event.getPointerCount() > 1) {
                    float span = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    scaleAndRotate(span, angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)));
                } else if (mode == TRANSFORM) {
                    scaleAndRotate(distance(pivot.x, pivot.y, event.getX(), event.getY()), angle(pivot.x, pivot.y, event.getX(), event.getY()));
                }
                // The icon under the first finger also gets each move, whatever the mode.
                if (currentIcon != null) {
                    currentIcon.onTouchMove(this, event);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    currentIcon.onTouchUp(this, event);
                }
                currentIcon = null;
                // Lifting the last finger ends every mode and lets go of the icon.
                mode = NONE;
                invalidate();
                return true;
        }
        return true;
    }

    public void scaleAndRotate(float span, float angle) {
        // A zero start span would divide by zero, so the gesture is ignored.
        if (downSpan == 0) {
            return;
        }
        // Scale and turn are relative to the start. A span of 200 against a start of 100 doubles
        // the size, and an angle of 30 against 10 turns 20 degrees, both about the pivot.
        float scale = span / downSpan;
        currentSticker.matrix.set(downMatrix);
        currentSticker.matrix.postScale(scale, scale, pivot.x, pivot.y);
        currentSticker.matrix.postRotate(angle - downAngle, pivot.x, pivot.y);
    }

    public void keepInside(StickerItem sticker) {
        PointF center = sticker.getCenter();
        // Only the centre is clamped, so up to half the sticker can hang outside. A centre at
        // (-40, 300) in an 800-wide view is moved 40 pixels right.
        float x = Math.max(0, Math.min(getWidth(), center.x));
        float y = Math.max(0, Math.min(getHeight(), center.y));
        sticker.matrix.postTranslate(x - center.x, y - center.y);
    }

    // Puts each icon on its corner of the current sticker; returns the corners.
    public float[] placeIcons() {
        // Each icon's type indexes a corner pair, for example type 3 reads corners[6] and
        // corners[7].
        float[] corners = currentSticker.getCorners();
        for (EditableSticker icon : icons) {
            icon.setX(corners[icon.getType() * 2]);
            icon.setY(corners[icon.getType() * 2 + 1]);
        }
        return corners;
    }

    public EditableSticker findIcon(float x, float y) {
        if (currentSticker == null) {
            return null;
        }
        // The icons are placed again first because the corners move with the sticker.
        placeIcons();
        for (EditableSticker icon : icons) {
            // A hit is any point within the icon's radius of its centre. When icons overlap, the
            // first in list order wins.
            if (distance(icon.getX(), icon.getY(), x, y) <= icon.getIconSize()) {
                return icon;
            }
        }
        return null;
    }

    // The topmost sticker under the point.
    public StickerItem findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    public static float angle(float x1, float y1, float x2, float y2) {
        // Degrees from -180 to 180, measured from the +x axis. Screen y grows downward, so
        // positive angles turn clockwise. A point straight below gives 90.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    /**
     * This class calls only onStickerAdded, onStickerRemoved and onStickerFlipped. The stickers
     * passed are never null.
     */
    public interface OnStickerEventListener {
        void onStickerAdded(@NonNull StickerItem sticker);

        void onStickerSelected(@NonNull StickerItem sticker);

        void onStickerRemoved(@NonNull StickerItem sticker);

        void onStickerMoved(@NonNull StickerItem sticker);

        void onStickerPressed(@NonNull StickerItem sticker);

        void onStickerScaled(@NonNull StickerItem sticker);

        void onStickerFlipped(@NonNull StickerItem sticker);

        void onStickerDoubleTapped(@NonNull StickerItem sticker);
    }
}
