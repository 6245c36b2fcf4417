package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the view it is set on with one finger and scales it with two.
 */
public class ImageTouchListener implements View.OnTouchListener {
    /**
     * Finger position in view-local coordinates, set at each down and at each pointer up.
     */
    public float downX;
    public float downY;
    public float startSpan;
    public float startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Spans are measured on screen, so the view's own scale is taken out of the
                // view-local coordinates.
                startSpan = span(event) * view.getScaleX();
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    // Local coordinates move with the view, so the finger's offset from where it
                    // went down is the distance still to go.
                    view.setTranslationX(view.getTranslationX() + (event.getX() - downX) * view.getScaleX());
                    view.setTranslationY(view.getTranslationY() + (event.getY() - downY) * view.getScaleY());
                } else if (startSpan > 0) {
                    // Starting at scale 1 with a 100 px span, a 150 px span now gives scale 1.5.
                    float scale = startScale * span(event) * view.getScaleX() / startSpan;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left down keeps dragging from where it is now.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                downX = event.getX(index);
                downY = event.getY(index);
                break;
        }
        // Consuming every event keeps the gesture coming, and the view's own onTouchEvent never
        // runs.
        return true;
    }

    /**
     * Reads pointers 0 and 1, so it must only be called while two fingers are down.
     */
    public static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
