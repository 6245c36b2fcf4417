/*
 * Drives the decorate screen reached from the compose screen's Done. Each test starts from the
 * photo set up in open(), taps the screen's buttons, and checks what the views, the saved PNG and
 * the started activities show. The helpers addSticker, draw and matrix turn the screen's dialogs,
 * drawing and colour filters into values the asserts can compare. idle runs work posted to the
 * main looper, so a tap's effects are in place before a check. The save tests poll the looper with
 * short sleeps until Done's outcome shows, giving up after 100 rounds of 50 ms.
 */
package com.gallarex.BAnimalphotoeditior;

import static com.gallarex.BAnimalphotoeditior.TestSupport.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_AddTextActivity;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEdit;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_ShareActivity;
import com.gallarex.BAnimalphotoeditior.sticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.CropResultHolder;
import unnamed.StickerItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DecorateScreenTest {
    /**
     * The decorate activity under test, replaced for every test by open().
     */
    public Amezing_ImageEditing2 editing;

    @Before
    public void open() throws Exception {
        // Mounted storage lets the save tests write under the external storage directory, where
        // the saved PNG is looked for.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Opened by the compose screen's Done, on its capture: the animal on bg1's steel blue.
        Amezing_ImageEdit compose = ComposeScreenTest.open();
        compose.findViewById(R.id.done).performClick();
        // The decorate screen is the one Done started, so every test works on the composed photo.
        editing = TestSupport.follow(compose, Amezing_ImageEditing2.class);
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Picks the sticker at a grid position from the sticker dialog, passing the position as both
     * position and id. idle lets the new sticker reach the sticker view before the caller checks
     * it.
     */
    public void addSticker(int position) {
        editing.findViewById(R.id.iv_sticker).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((GridView) dialog.findViewById(R.id.gridStickerList)).performItemClick(null, position, position);
        idle();
    }

    /**
     * Renders a laid-out view, including whatever it draws on top such as sticker borders, into a
     * new ARGB bitmap the size of the view. A view of zero width or height makes createBitmap
     * throw.
     */
    public Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Reads an image view's colour filter as the 20 floats of a 4 by 5 colour matrix, row by row,
     * or returns null when no filter is set. Indices 4, 9 and 14 are the red, green and blue
     * offsets. Any filter other than a ColorMatrixColorFilter fails the cast.
     */
    public static float[] matrix(ImageView view) {
        if (view.getColorFilter() == null) {
            return null;
        }
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    @Test
    public void decoratedPhotoIsSavedAndShared() throws Exception {
        addSticker(0);
        // The overlay is picked and saved with its panel open, which lies over the photo's area.
        editing.findViewById(R.id.iv_gallery).performClick();
        idle();
        // Effect ef5 is applied before bare is drawn, so bare holds the effect but not the
        // overlay. Any pixel that differs later comes from the overlay.
        editing.findViewById(R.id.ef5).performClick();
        Bitmap bare = draw(editing.mainFrame);
        View image = editing.mainImage;
        // The photo's bounds in mainFrame coordinates, taken from mainImage's layout; the overlay
        // is expected only inside them.
        Rect photo = new Rect(image.getLeft(), image.getTop(), image.getRight(), image.getBottom());
        editing.findViewById(R.id.o3).performClick();
        editing.findViewById(R.id.done).performClick();
        Activity share = null;
        // Polls up to 100 times, 50 ms apart (5 seconds in all), running the main looper each
        // round, until Done starts the share screen.
        for (int i = 0; i < 100 && share == null; i++) {
            Thread.sleep(50);
            idle();
            if (shadowOf(editing).peekNextStartedActivity() != null) {
                share = TestSupport.follow(editing, Amezing_ShareActivity.class);
            }
        }
        // Done leaves the saved file's path in CropResultHolder, and its folder must be named
        // after the app under external storage.
        File png = new File(CropResultHolder.savedImagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), editing.getString(R.string.app_name)), png.getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(png.getPath());
        // The saved picture is as wide as mainFrame, so its pixels line up with bare's and the
        // photo rectangle applies to both.
        assertEquals(editing.mainFrame.getWidth(), saved.getWidth());
        // Near a corner of the photo: bg1's steel blue inverted to orange, under the overlay at
        // opacity 80 of 255.
        int pixel = saved.getPixel(photo.left + 10, photo.top + 10);
        assertTrue(Color.red(pixel) > 150);
        assertTrue(Color.blue(pixel) < 120);
        // The overlay covers the photo to its far corner, and nothing beside it.
        assertNotEquals(bare.getPixel(photo.right - 1, photo.bottom - 1), saved.getPixel(photo.right - 1, photo.bottom - 1));
        // Every pixel outside the photo must match the drawing made before the overlay was chosen.
        for (int y = 0; y < saved.getHeight(); y++) {
            for (int x = 0; x < saved.getWidth(); x++) {
                if (!photo.contains(x, y)) {
                    assertEquals(bare.getPixel(x, y), saved.getPixel(x, y));
                }
            }
        }
        assertTrue(share != null);
    }

    @Test
    public void saveThatCannotBeWrittenIsReportedAndNotShared() throws Exception {
        // A plain file stands where the save folder should be, so the picture cannot be written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), editing.getString(R.string.app_name)).createNewFile());
        editing.findViewById(R.id.done).performClick();
        // Done shows a dialog while saving, and the loop waits until it closes, for up to 100
        // rounds of 50 ms. getLatestDialog must not be null here, so Done has to show one.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(50);
            idle();
        }
        // A failed write is reported by a toast, and no activity is started, so the share screen
        // never opens.
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editing).getNextStartedActivity());
    }

    @Test
    public void brightnessShiftsEveryChannelFromTheMiddle() {
        SeekBar bright = editing.findViewById(R.id.seek_bright);
        // Progress 305 gives an offset of 100 on each of red, green and blue, and 205 gives 0. For
        // these two points the offset is the progress minus 205, so the middle of the bar leaves
        // the photo as it is.
        bright.setProgress(305);
        float[] m = matrix(editing.mainImage);
        assertEquals(100, m[4], 0);
        assertEquals(100, m[9], 0);
        assertEquals(100, m[14], 0);
        bright.setProgress(205);
        assertEquals(0, matrix(editing.mainImage)[4], 0);
    }

    @Test
    public void overlayKeepsTheChosenOpacity() {
        // Overlay o1 starts at opacity 80 of 255. After the bar is moved to 200, picking o2 keeps
        // 200 rather than resetting, and the bar stays shown.
        editing.findViewById(R.id.o1).performClick();
        assertEquals(80, editing.frameImage.getImageAlpha());
        editing.seekBar.setProgress(200);
        editing.findViewById(R.id.o2).performClick();
        assertEquals(200, editing.frameImage.getImageAlpha());
        assertEquals(View.VISIBLE, editing.seekBar.getVisibility());
        Bitmap o2 = BitmapFactory.decodeResource(editing.getResources(), R.drawable.o2);
        // The overlay view now holds o2's own bitmap, compared pixel by pixel.
        assertTrue(((BitmapDrawable) editing.frameImage.getDrawable()).getBitmap().sameAs(o2));
    }

    @Test
    public void eachEffectThumbnailShowsTheFilterItsTapSets() {
        // Nineteen thumbnails; each tap must give the main image the same matrix its thumbnail
        // shows.
        int[] ids = {R.id.ef_original, R.id.ef1, R.id.ef2, R.id.ef4, R.id.ef5, R.id.ef6, R.id.ef7, R.id.ef9, R.id.ef11,
                R.id.ef12, R.id.ef14, R.id.ef15, R.id.ef16, R.id.ef17, R.id.ef18, R.id.ef19, R.id.ef20, R.id.ef21, R.id.ef22};
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (int id : ids) {
            ImageView thumbnail = editing.findViewById(id);
            thumbnail.performClick();
            assertArrayEquals(matrix(thumbnail), matrix(editing.mainImage), 0);
            seen.add(java.util.Arrays.toString(matrix(thumbnail)));
        }
        assertNull(matrix((ImageView) editing.findViewById(R.id.ef_original)));
        // The set holds each matrix as text, with ef_original's as "null". Its size equals the id
        // count only when no two thumbnails share a filter.
        assertEquals(ids.length, seen.size());
    }

    @Test
    public void stickersAreAddedFlippedAndRemoved() {
        // Position 3 in the sticker grid adds drawable s4, which becomes the current sticker.
        addSticker(3);
        StickerView stickers = editing.stickerView;
        StickerItem sticker = stickers.getCurrentSticker();
        assertEquals(1, stickers.stickers.size());
        Bitmap s4 = BitmapFactory.decodeResource(editing.getResources(), R.drawable.s4);
        assertTrue(((BitmapDrawable) sticker.drawable).getBitmap().sameAs(s4));

        // getCorners is read as x, y pairs. The icon at the second pair (c[2], c[3]) flips the
        // sticker, which swaps the x of its first and second corners.
        float[] c = sticker.getCorners();
        touch(stickers, MotionEvent.ACTION_DOWN, c[2], c[3]);
        touch(stickers, MotionEvent.ACTION_UP, c[2], c[3]);
        float[] flipped = sticker.getCorners();
        assertEquals(c[2], flipped[0], 0.01);
        assertEquals(c[0], flipped[2], 0.01);

        // The icons stay on their corners of the sticker, so the remove icon is now on the right.
        c = sticker.getCorners();
        // A tap on the first corner, where the remove icon now sits, drops the only sticker and
        // leaves none selected.
        touch(stickers, MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(stickers, MotionEvent.ACTION_UP, c[0], c[1]);
        assertEquals(0, stickers.stickers.size());
        assertNull(stickers.getCurrentSticker());
    }

    @Test
    public void captureLeavesOutTheStickerBorderAndIcons() {
        addSticker(0);
        float[] c = editing.stickerView.getCurrentSticker().getCorners();
        // A point a quarter of the way along the sticker's top edge, on its border but away from
        // the corner icon.
        int borderX = (int) (c[0] + (c[2] - c[0]) / 4);
        int borderY = (int) c[1];
        Bitmap shown = draw(editing.mainFrame);
        // The OR forces full alpha, so the border colour matches DKGRAY whatever its transparency.
        // The first corner shows the red icon.
        assertEquals(Color.DKGRAY, shown.getPixel(borderX, borderY) | 0xFF000000);
        assertEquals(Color.RED, shown.getPixel((int) c[0], (int) c[1]));

        // captureLayout draws the same frame for saving, and neither the border nor the icon may
        // appear in it.
        Bitmap captured = editing.captureLayout(editing.mainFrame);
        assertNotEquals(Color.DKGRAY, captured.getPixel(borderX, borderY));
        assertNotEquals(Color.RED, captured.getPixel((int) c[0], (int) c[1]));
    }

    @Test
    public void textFromTheTextScreenBecomesASticker() {
        editing.findViewById(R.id.iv_text).performClick();
        // The text icon starts the text screen for a result. The test sets that screen's static
        // previewBitmap and hands back RESULT_OK in place of running it.
        org.robolectric.shadows.ShadowActivity.IntentForResult text = shadowOf(editing).getNextStartedActivityForResult();
        assertEquals(Amezing_AddTextActivity.class.getName(), text.intent.getComponent().getClassName());
        Amezing_AddTextActivity.previewBitmap = Bitmap.createBitmap(80, 20, Bitmap.Config.ARGB_8888);
        shadowOf(editing).receiveResult(text.intent, Activity.RESULT_OK, null);
        idle();
        StickerItem sticker = editing.stickerView.getCurrentSticker();
        // The sticker wraps that very bitmap instance, not a copy.
        assertSame(Amezing_AddTextActivity.previewBitmap, ((BitmapDrawable) sticker.drawable).getBitmap());
    }
}
