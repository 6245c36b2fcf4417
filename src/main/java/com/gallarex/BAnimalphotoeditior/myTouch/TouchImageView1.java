/*
 * Lets the user pinch-zoom and drag-pan the displayed image by editing one Matrix that the view
 * uses under ScaleType.MATRIX. Each event goes first to a ScaleGestureDetector, whose onScale
 * scales the matrix about the pinch focus. Single-finger moves then translate the matrix by the
 * change since the last recorded point. getCurrentZoom and getTransForm read the current scale and
 * offset back out of that matrix so other code can map view points to bitmap pixels.
 */
package com.gallarex.BAnimalphotoeditior.myTouch;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows its bitmap through a matrix that onTouchEvent pinch-zooms and pans. The bitmap pixel
 * under view point (x, y) is ((x - t.x) / zoom, (y - t.y) / zoom), with t = getTransForm() and
 * zoom = getCurrentZoom().
 */
public class TouchImageView1 extends ImageView {
    /**
     * Holds every zoom and pan applied so far. It is handed to setImageMatrix after each change
     * because the view uses the matrix given to it.
     */
    public final Matrix imageMatrix = new Matrix();
    public final ScaleGestureDetector scaleDetector;
    /**
     * The last finger position seen, the base for the next pan step.
     */
    public float lastX;
    public float lastY;

    public TouchImageView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Scaling about the focus point keeps the content under the fingers in place.
                // Factors multiply: two steps of 1.1 give about 1.21.
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    public float getCurrentZoom() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // The matrix only ever gets scales and translations, so the x scale equals the y scale and
        // is the whole zoom. For example, with zoom 2 and offset (100, 50), view point (300, 250)
        // maps to bitmap pixel (100, 100).
        return values[Matrix.MSCALE_X];
    }

    public PointF getTransForm() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, so a pinch is tracked even when a case below
        // does nothing with the event.
        scaleDetector.onTouchEvent(event);
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Panning goes on with the finger that stays down.
                lastX = event.getX(index == 0 ? 1 : 0);
                lastY = event.getY(index == 0 ? 1 : 0);
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning is skipped while two fingers are down or a scale is in progress, so a
                // pinch does not also drag the image.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(imageMatrix);
                }
                // The last point is updated even when no pan happened, so the first single-finger
                // move after a pinch does not jump by the whole pinch distance.
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
