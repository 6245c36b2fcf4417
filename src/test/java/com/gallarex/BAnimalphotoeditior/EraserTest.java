/*
 * Exercises the eraser activity, which makes pixels of the photo transparent where a brush held
 * 250 px above the finger passes. Most tests start it from the opaque red 200 by 200 bitmap that
 * open() puts in CropResultHolder. Others reach it through the compose screen's erase button and
 * build it from the intent that button starts. Strokes, pinches and button taps go through the
 * real views. The checks read editBitmap's alpha, the undo and redo buttons, the history fields
 * and what is handed back to the compose screen.
 */
package com.gallarex.BAnimalphotoeditior;

import static com.gallarex.BAnimalphotoeditior.TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Looper;
import android.view.MotionEvent;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_Er;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEdit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.CropResultHolder;
import com.afollestad.materialdialogs.MaterialDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserTest {
    /**
     * Fully opaque, so any alpha below 255 in editBitmap comes from erasing.
     */
    public static final int RED = Color.rgb(200, 40, 40);
    public Amezing_Er er;

    @Before
    public void open() {
        // 200 x 200 fits the image container unscaled, at the view's top left.
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(RED);
        // Set before the activity is built, so that setup() finds this photo in place.
        CropResultHolder.croppedBitmap = photo;
        CropResultHolder.blurLevel = 0;
        er = Robolectric.buildActivity(Amezing_Er.class).setup().get();
    }

    // A stroke along bitmap row y from x1 to x2; the brush sits maxOffset (250) above the finger.
    public void stroke(int x1, int x2, int y) {
        touch(er.imageView, MotionEvent.ACTION_DOWN, x1, y + 250);
        // Moves every 20 px from x1 up to x2. When the run is not a multiple of 20 the last move
        // falls short and the up event at x2 ends the stroke; for example, 20 to 170 moves through
        // 160.
        for (int x = x1; x <= x2; x += 20) touch(er.imageView, MotionEvent.ACTION_MOVE, x, y + 250);
        touch(er.imageView, MotionEvent.ACTION_UP, x2, y + 250);
    }

    // Taps the compose screen's erase button and opens the eraser it starts.
    public ActivityController<Amezing_Er> eraseFrom(Amezing_ImageEdit compose) {
        // The erase button starts the eraser for a result, and building the eraser from that
        // intent gives it what the compose screen sent.
        compose.findViewById(R.id.editimage).performClick();
        ActivityController<Amezing_Er> eraser = Robolectric.buildActivity(Amezing_Er.class, shadowOf(compose).getNextStartedActivityForResult().intent).setup();
        er = eraser.get();
        return eraser;
    }

    /**
     * Alpha of editBitmap at a bitmap pixel: 0 is erased, 255 is untouched.
     */
    public int alpha(int x, int y) {
        return Color.alpha(er.editBitmap.getPixel(x, y));
    }

    @Test
    public void eachVisitFromTheComposeScreenStartsOnTheCutOutAndHandsTheErasureBack() throws Exception {
        Amezing_ImageEdit compose = CropScreenTest.cutOut(CropScreenTest.RED);
        Bitmap start = null;
        for (int visit = 0; visit < 2; visit++) {
            ActivityController<Amezing_Er> eraser = eraseFrom(compose);
            // The first visit's starting bitmap is kept. The second visit must begin from the same
            // pixels, not from the first visit's erasure.
            if (start == null) {
                start = er.editBitmap.copy(Bitmap.Config.ARGB_8888, false);
            }
            assertTrue(er.editBitmap.sameAs(start));
            stroke(20, 170, 60);
            // The save button shows a progress dialog that closes within a second of looper time.
            // After that the eraser sets RESULT_OK and finishes.
            er.findViewById(R.id.shareBtn).performClick();
            assertTrue(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(Activity.RESULT_OK, shadowOf(er).getResultCode());
            assertTrue(er.isFinishing());
            // Mirrors a real return: the eraser pauses, the compose screen gets the result, then
            // the eraser is stopped and destroyed. The shared cropped bitmap must survive that
            // destruction.
            eraser.pause();
            shadowOf(compose).receiveResult(er.getIntent(), Activity.RESULT_OK, null);
            eraser.stop().destroy();
            assertFalse(CropResultHolder.croppedBitmap.isRecycled());
            // The compose screen shows the erased animal, scaled: the stroke's row 60 is at 91.
            Bitmap shown = CropScreenTest.animal(compose);
            assertEquals(0, Color.alpha(shown.getPixel(145, 91)));
            assertTrue(Color.alpha(shown.getPixel(150, 150)) > 0);
        }
    }

    @Test
    public void smoothBarSetsTheBrushEdgeBlur() {
        stroke(20, 180, 50);
        // With the default smoothing, row 90, 40 rows below the stroke, is already partly
        // transparent from the blurred edge.
        assertTrue(alpha(100, 50 + 40) < 255);
        er.smoothSeekBar.setProgress(0);
        // Progress 0 gives a blur radius of 1, so the edge is sharp: 40 rows below the stroke
        // stays opaque while 30 rows below is fully erased.
        assertEquals(1, er.blurRadius, 0);
        stroke(20, 180, 150);
        assertEquals(255, alpha(100, 150 + 40));
        assertEquals(0, alpha(100, 150 + 30));
    }

    @Test
    public void undoAndRedoStepThroughTheStrokes() {
        assertFalse(er.undoButton.isEnabled());
        stroke(20, 180, 50);
        stroke(20, 180, 150);
        assertTrue(er.undoButton.isEnabled());
        assertFalse(er.redoButton.isEnabled());

        // Undo removes the latest stroke, the one on row 150, and leaves row 50 erased; both
        // buttons are then enabled.
        er.findViewById(R.id.lin_undo).performClick();
        assertEquals(255, alpha(100, 150));
        assertEquals(0, alpha(100, 50));
        assertTrue(er.undoButton.isEnabled());
        assertTrue(er.redoButton.isEnabled());
        er.findViewById(R.id.lin_undo).performClick();
        assertEquals(255, alpha(100, 50));
        assertFalse(er.undoButton.isEnabled());

        // Redo re-applies strokes oldest first, so row 50 comes back before row 150. Redo is
        // disabled once none is left.
        er.findViewById(R.id.lin_redo).performClick();
        assertEquals(0, alpha(100, 50));
        assertEquals(255, alpha(100, 150));
        assertTrue(er.redoButton.isEnabled());
        er.findViewById(R.id.lin_redo).performClick();
        assertEquals(0, alpha(100, 150));
        assertFalse(er.redoButton.isEnabled());
        assertTrue(er.undoButton.isEnabled());
    }

    @Test
    public void strokesPastTheHistoryLimitAreBakedIn() {
        // With a limit of 2, the third stroke pushes the first out of historyPaths and into
        // historyBitmap. Row 30 is erased there, while row 100, still in history, is not.
        er.historyLimit = 2;
        stroke(20, 180, 30);
        stroke(20, 180, 100);
        stroke(20, 180, 170);
        assertEquals(2, er.historyPaths.size());
        assertEquals(0, Color.alpha(er.historyBitmap.getPixel(100, 30)));
        assertEquals(255, Color.alpha(er.historyBitmap.getPixel(100, 100)));
        // Two undos clear the strokes on rows 100 and 170, but the baked-in row 30 stays erased.
        er.findViewById(R.id.lin_undo).performClick();
        er.findViewById(R.id.lin_undo).performClick();
        assertEquals(0, alpha(100, 30));
        assertEquals(255, alpha(100, 100));
        assertEquals(255, alpha(100, 170));
    }

    @Test
    public void resetAsksThenRestoresThePhoto() throws Exception {
        // The crop screen's cut-out, whose edge is blurred half-transparent.
        eraseFrom(CropScreenTest.cutOut(CropScreenTest.RED));
        // Copied before the stroke so the reset can be checked pixel by pixel against the cut-out
        // as it arrived.
        Bitmap start = er.editBitmap.copy(Bitmap.Config.ARGB_8888, false);
        stroke(20, 170, 60);
        assertFalse(er.editBitmap.sameAs(start));
        er.findViewById(R.id.lin_reset).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Progress will be lost. Are you sure?", shadowOf(dialog).getMessage());
        // The confirming answer here is the negative button. After it the picture matches the
        // start and both history buttons are disabled.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(er.editBitmap.sameAs(start));
        assertFalse(er.undoButton.isEnabled());
        assertFalse(er.redoButton.isEnabled());
    }

    // Two fingers about (50, 50), the second pointer at the given offset from the focus.
    public void pinch(int action, float offset, long time) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // Pointer ids 0 and 1, matching the index 1 set in the pointer-down and pointer-up
        // actions.
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 50 - offset;
        coords[0].y = 50 - offset;
        coords[1].x = 50 + offset;
        coords[1].y = 50 + offset;
        // Down time 1000 and event time 1000 plus time keep the gesture's events in order.
        // Precision is 1 on both axes and the remaining fields are 0.
        MotionEvent event = MotionEvent.obtain(1000, 1000 + time, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        er.imageView.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void strokeAfterZoomingHitsThePixelsUnderTheBrush() {
        er.findViewById(R.id.lin_zoom).performClick();
        touch(er.imageView, MotionEvent.ACTION_DOWN, 10, 10);
        pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 40, 10);
        // Scaling starts past the minimum span (170 px here), from where the span then doubles.
        pinch(MotionEvent.ACTION_MOVE, 70, 20);
        pinch(MotionEvent.ACTION_MOVE, 140, 30);
        pinch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 140, 40);
        touch(er.imageView, MotionEvent.ACTION_UP, 10, 10, 50);
        // From about 198 to 396 the span doubles, giving zoom 2. Scaling about focus x 50 moves
        // the image by 50 - 2 × 50 = -50.
        assertEquals(2, er.getImageZoom(), 0.001);
        assertEquals(-50, er.getImageTranslation().x, 0.01);

        er.findViewById(R.id.lin_eraser).performClick();
        // Bitmap (x, 100) is on screen at (2x - 50, 150), under a finger 250 px lower.
        touch(er.imageView, MotionEvent.ACTION_DOWN, 70, 400);
        for (int x = 70; x <= 230; x += 20) touch(er.imageView, MotionEvent.ACTION_MOVE, x, 400);
        touch(er.imageView, MotionEvent.ACTION_UP, 230, 400);
        assertEquals(0, alpha(100, 100));
        // The brush is 35 bitmap pixels wide at 2x; its edge is blurred by 20.
        assertEquals(255, alpha(100, 160));
        // Rows 60 bitmap pixels above and below the stroke stay untouched.
        assertEquals(255, alpha(100, 40));
    }

    @Test
    public void similarColoursAreFilledFromTheSeed() {
        // With threshold 25, gaps of 20, 10 and 10 on the three channels count as similar, but a
        // gap of 30 on red alone does not. Two transparent pixels do not count as similar.
        er.threshold = 25;
        assertTrue(er.isColorSimilar(Color.rgb(200, 100, 50), Color.rgb(220, 90, 60)));
        assertFalse(er.isColorSimilar(Color.rgb(200, 100, 50), Color.rgb(230, 100, 50)));
        assertFalse(er.isColorSimilar(Color.TRANSPARENT, Color.TRANSPARENT));

        Bitmap b = Bitmap.createBitmap(10, 6, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(200, 100, 50));
        for (int y = 0; y < 6; y++) b.setPixel(5, y, Color.BLUE);
        b.setPixel(2, 2, Color.rgb(210, 110, 60));
        // The blue column 5 walls the fill in. From seed (2, 3) the fill clears the left part,
        // including the near colour at (2, 2), while column 5 and everything right of it keep
        // their colours.
        er.floodFill(b, new Point(2, 3), b.getPixel(2, 3), Color.TRANSPARENT);
        assertEquals(0, Color.alpha(b.getPixel(1, 0)));
        assertEquals(0, Color.alpha(b.getPixel(2, 2)));
        assertEquals(0, Color.alpha(b.getPixel(4, 5)));
        assertEquals(Color.BLUE, b.getPixel(5, 3));
        assertEquals(Color.rgb(200, 100, 50), b.getPixel(7, 3));
        assertEquals(4 * 6, er.currentFillPoints.size());
    }
}
