/*
 * Robolectric tests of the crop screen, plus helpers that the compose tests reuse. A photo is
 * written to the app's files directory and passed to Amezing_Activity in its image-path extra, and
 * TestSupport.follow then goes on to the crop screen. Touches on the CropView build a static
 * outline in CropView.points, and Done cuts the photo to that outline behind a dialog and opens
 * Amezing_ImageEdit. The tests cover how the outline closes, rotation of the static mCropBitmap,
 * the view that reset puts in place, and the hint shown on the first launch.
 */
package com.gallarex.BAnimalphotoeditior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.gallarex.BAnimalphotoeditior.TestSupport.touch;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_Activity;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEdit;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_crop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropScreenTest {

    /**
     * The default photo colour; the rotate test compares edge pixels against it exactly.
     */
    public static final int RED = Color.rgb(200, 30, 30);

    // Opens the crop screen as the start screen does: the decoder, started with the path of a
    // photo (the colour, with a blue strip down its left side), then the screen it starts.
    public static Amezing_crop open(int color) throws Exception {
        // A 200 by 150 photo whose leftmost 20 columns are blue, so a turn shows up in where the
        // strip ends.
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        for (int y = 0; y < 150; y++) for (int x = 0; x < 20; x++) photo.setPixel(x, y, Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the colours read back are the ones written.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Amezing_Activity.class).putExtra("image-path", file.getPath());
        return TestSupport.follow(Robolectric.buildActivity(Amezing_Activity.class, intent).setup().get(), Amezing_crop.class);
    }

    public static Amezing_crop open() throws Exception {
        return open(RED);
    }

    // Traces round the middle of the photo and taps Done: the compose screen that Done opens.
    public static Amezing_ImageEdit cutOut(int color) throws Exception {
        Amezing_crop crop = open(color);
        // The traced rectangle runs from 100 to 220 across and 80 to 160 down, around the middle
        // of the view.
        trace(crop.cropView, 100, 80, 220, 160);
        crop.findViewById(R.id.done).performClick();
        // The cut finishes after a delay; a second of looper time lets it complete and start the
        // compose screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return TestSupport.follow(crop, Amezing_ImageEdit.class);
    }

    /**
     * The cut-out is read back from the compose screen's editedImage.
     */
    public static Bitmap animal(Amezing_ImageEdit compose) {
        return ((BitmapDrawable) compose.editedImage.getDrawable()).getBitmap();
    }

    // Traces the rectangle's outline from its left-top corner, 10 px a step, back to the start.
    public static void trace(View view, int left, int top, int right, int bottom) {
        // For 100, 80, 220, 160 this makes 12 moves along each long side and 8 along each short
        // side, ending back at the left-top corner.
        touch(view, MotionEvent.ACTION_DOWN, left, top);
        for (int x = left + 10; x <= right; x += 10) touch(view, MotionEvent.ACTION_MOVE, x, top);
        for (int y = top + 10; y <= bottom; y += 10) touch(view, MotionEvent.ACTION_MOVE, right, y);
        for (int x = right - 10; x >= left; x -= 10) touch(view, MotionEvent.ACTION_MOVE, x, bottom);
        for (int y = bottom - 10; y >= top; y -= 10) touch(view, MotionEvent.ACTION_MOVE, left, y);
        touch(view, MotionEvent.ACTION_UP, left, top);
    }

    @Test
    public void doneCutsThePhotoToTheOutlineAndOpensTheComposeScreen() throws Exception {
        Amezing_crop crop = open();
        trace(crop.cropView, 100, 80, 220, 160);
        // Lifting the finger ends drawing.
        assertFalse(crop.cropView.isDrawing);
        crop.findViewById(R.id.done).performClick();
        // Done shows a dialog at once; a second later the dialog is gone and the crop screen is
        // finishing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(crop.isFinishing());

        Bitmap cut = animal(TestSupport.follow(crop, Amezing_ImageEdit.class));
        // The mask's edge is blurred by 50 px: half-way in the photo is mostly kept, and well
        // outside it nothing is.
        int inside = cut.getPixel(160, 120);
        assertTrue(Color.alpha(inside) > 150);
        // Red within 2 of 200: the photo's own colour is kept inside the outline.
        assertEquals(200, Color.red(inside), 2);
        // Both points lie 90 px across and 70 px down from the nearest corner of the traced
        // rectangle, beyond the 50 px blur.
        assertEquals(0, Color.alpha(cut.getPixel(10, 10)));
        assertEquals(0, Color.alpha(cut.getPixel(310, 230)));
        // The next photo's Done shows that photo's cut-out.
        assertEquals(200, Color.green(animal(cutOut(Color.rgb(30, 200, 30))).getPixel(160, 120)), 2);
    }

    @Test
    public void doneWithoutAnOutlineAsksForOne() throws Exception {
        Amezing_crop crop = open();
        // With no traced outline, Done only shows a toast: no dialog and no next screen.
        crop.findViewById(R.id.done).performClick();
        assertEquals("plase Crop it", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(crop).getNextStartedActivity());
    }

    @Test
    public void outlineClosesAtTheAnchorOrWhenLifted() throws Exception {
        Amezing_crop crop = open();
        Amezing_crop.CropView view = crop.cropView;
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        // Twelve moves head away from the anchor to (170, 110).
        for (int i = 1; i <= 12; i++) touch(view, MotionEvent.ACTION_MOVE, 50 + 10 * i, 50 + 5 * i);
        // A move back to (51, 49) comes within reach of the anchor at (50, 50), which closes the
        // outline.
        touch(view, MotionEvent.ACTION_MOVE, 51, 49);
        assertFalse(view.isDrawing);
        int closed = Amezing_crop.CropView.points.size();
        // Closing appends the anchor itself as the last point, so the outline ends where it began.
        assertSame(view.anchorPoint, Amezing_crop.CropView.points.get(closed - 1));
        // Once the outline is closed, further moves add no points.
        touch(view, MotionEvent.ACTION_MOVE, 90, 90);
        assertEquals(closed, Amezing_crop.CropView.points.size());

        // Reset clears the static point list and puts a new CropView in place, so the field is
        // read again.
        crop.findViewById(R.id.reset).performClick();
        view = crop.cropView;
        assertEquals(0, Amezing_crop.CropView.points.size());
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        for (int i = 1; i <= 12; i++) touch(view, MotionEvent.ACTION_MOVE, 50 + 10 * i, 50 + 5 * i);
        // The same path without a return to the anchor keeps drawing until the finger lifts.
        assertTrue(view.isDrawing);
        touch(view, MotionEvent.ACTION_UP, 170, 110);
        assertFalse(view.isDrawing);
        // Lifting also closes the outline on the anchor.
        assertSame(view.anchorPoint, Amezing_crop.CropView.points.get(Amezing_crop.CropView.points.size() - 1));
    }

    @Test
    public void rotateTurnsThePhoto() throws Exception {
        Amezing_crop crop = open();
        // One outline view at a time: each rotate or reset replaces it.
        assertEquals(1, crop.cropLayout.getChildCount());
        int width = Amezing_crop.mCropBitmap.getWidth();
        int height = Amezing_crop.mCropBitmap.getHeight();
        crop.findViewById(R.id.rotate).performClick();
        // Each turn swaps the static bitmap's width and height.
        assertEquals(height, Amezing_crop.mCropBitmap.getWidth());
        assertEquals(width, Amezing_crop.mCropBitmap.getHeight());
        // A second turn makes 180 degrees, so the blue strip moves from the left edge to the
        // right.
        crop.findViewById(R.id.rotate).performClick();
        // Upside down: the blue strip is now on the right.
        Bitmap turned = Amezing_crop.mCropBitmap;
        assertEquals(width, turned.getWidth());
        // A pixel 3 from the right must be blue, and one 3 from the left must be the photo's exact
        // red.
        assertEquals(Color.BLUE, turned.getPixel(width - 3, height / 2));
        assertEquals(RED, turned.getPixel(3, height / 2));
        crop.findViewById(R.id.reset).performClick();
        // After reset there is still one child, and it is the new cropView.
        assertEquals(1, crop.cropLayout.getChildCount());
        assertSame(crop.cropView, crop.cropLayout.getChildAt(0));
    }

    @Test
    public void hintShowsOnTheFirstLaunchOnly() throws Exception {
        Amezing_crop first = open();
        // The first open shows the hint, and tapping CloseView makes it INVISIBLE.
        assertEquals(View.VISIBLE, first.closeView.getVisibility());
        first.findViewById(R.id.CloseView).performClick();
        assertEquals(View.INVISIBLE, first.closeView.getVisibility());
        // A later open finds the hint GONE, since the first launch has already been recorded.
        assertEquals(View.GONE, open().closeView.getVisibility());
    }
}
