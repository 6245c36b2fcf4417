package com.gallarex.BAnimalphotoeditior.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The eraser's brush preview: a circle of radius radius, offset pixels above the finger at
 * (centerX, centerY), or on the finger in mode 0 (zoom); and the lasso path being drawn.
 */
public class Amezing_BrushView extends View {
    public float centerX;
    public float centerY;
    public float offset;
    public float radius;
    /**
     * Mode 1 draws the circle offset above the finger; mode 0 draws it on the finger.
     */
    public int mode = 1;
    public final Path lassoPath = new Path();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Amezing_BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only outlines are drawn, so the picture under the preview stays visible.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.RED);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void startPath(float x, float y) {
        lassoPath.reset();
        // The lasso uses the same offset as the circle, so the path follows the circle rather than
        // the finger.
        lassoPath.moveTo(x, y - offset);
        invalidate();
    }

    public void addPathPoint(float x, float y) {
        lassoPath.lineTo(x, y - offset);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawCircle(centerX, mode == 0 ? centerY : centerY - offset, radius, paint);
        canvas.drawPath(lassoPath, paint);
    }
}
