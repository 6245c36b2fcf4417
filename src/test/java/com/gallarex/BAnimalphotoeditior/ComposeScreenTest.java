/*
 * Robolectric tests of the compose screen, which they reach by cutting out a green photo on the
 * crop screen and pressing Done. They drive the background list, the gallery button, the layer
 * radio buttons and the smoke template list through TestSupport.touch. They then check the
 * captured result bitmap, the activities started for result, which layer holds the drag listener,
 * and the static bitmaps left in CropResultHolder and Amezing_Activity. One test calls the
 * trimTransparent helper directly.
 */
package com.gallarex.BAnimalphotoeditior;

import static com.gallarex.BAnimalphotoeditior.TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_Activity;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEdit;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import unnamed.CropResultHolder;
import unnamed.ImageTouchListener;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComposeScreenTest {

    // The compose screen as the crop screen's Done opens it.
    public static Amezing_ImageEdit open() throws Exception {
        return CropScreenTest.cutOut(Color.GREEN);
    }

    /**
     * Runs everything posted to the main looper, such as work scheduled by a click.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chosenBackgroundIsCapturedByDone() throws Exception {
        Amezing_ImageEdit edit = open();
        edit.findViewById(R.id.backgrounds).performClick();
        // Idling lets the background list lay out its rows before it is touched.
        idle();
        // The second of assets/bgs (green, orange, purple), each row 58 px wide.
        touch(edit.backgroundList, MotionEvent.ACTION_DOWN, 87, 30);
        // x 87 is 58 + 29, the middle of the second row, so both events land on orange; the last
        // argument steps the event time.
        touch(edit.backgroundList, MotionEvent.ACTION_UP, 87, 30, 50);
        edit.findViewById(R.id.done).performClick();

        // Done captures the main frame at its laid-out size into a static bitmap and starts
        // Amezing_ImageEditing2.
        Bitmap result = Amezing_ImageEdit.resultBitmap;
        assertEquals(edit.mainFrame.getWidth(), result.getWidth());
        assertEquals(edit.mainFrame.getHeight(), result.getHeight());
        // A pixel near the corner is expected to show only the orange background.
        assertEquals(Color.rgb(230, 140, 40), result.getPixel(2, 2));
        assertEquals(Amezing_ImageEditing2.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryPhotoComesBackThroughTheDecoderAsBackground() throws Exception {
        // Storage is marked as mounted before the photo is saved there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestSupport.forgetFileProviderRoots();
        File photo = ShareScreenTest.savePng("background.png");
        Amezing_ImageEdit edit = open();
        edit.findViewById(R.id.img_gallary).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        // The gallery pick is started for result with request code 5, and the chosen Uri is then
        // fed back as that result.
        assertEquals(5, pick.requestCode);
        Uri uri = FileProvider.getUriForFile(edit, edit.getPackageName() + ".my.package.name.provider", photo);
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

        ShadowActivity.IntentForResult decode = shadowOf(edit).getNextStartedActivityForResult();
        // A picked photo is not shown at once: the screen starts Amezing_Activity for result with
        // request code 9.
        assertEquals(9, decode.requestCode);
        // Cleared so that no earlier start is left on the compose screen's queue.
        shadowOf(edit).clearNextStartedActivities();
        // The decoder run on that intent must return RESULT_OK and start nothing, where the start
        // screen's path goes on to the crop screen. By then requestType must be back at 0.
        Amezing_Activity decoder = Robolectric.buildActivity(Amezing_Activity.class, decode.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(decoder).getResultCode());
        assertNull(shadowOf(decoder).getNextStartedActivity());
        assertEquals(0, CropResultHolder.requestType);
        // Once the decoder's result arrives, bikeImage_v shows the very Bitmap object held in
        // Amezing_Activity.croppedResult.
        shadowOf(edit).receiveResult(decode.intent, Activity.RESULT_OK, null);
        assertSame(Amezing_Activity.croppedResult, ((BitmapDrawable) edit.bikeImage_v.getDrawable()).getBitmap());
        assertEquals(30, Amezing_Activity.croppedResult.getWidth());
    }

    @Test
    public void cancelledGalleryPickLeavesTheStartPathToTheCropScreen() throws Exception {
        Amezing_ImageEdit edit = open();
        edit.findViewById(R.id.img_gallary).performClick();
        // CropScreenTest.open only succeeds if the decoder still goes on to Amezing_crop. This
        // checks that the cancelled pick left no gallery-pick state behind.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // The start screen's next photo still goes from the decoder on to the crop screen.
        CropScreenTest.open();
    }

    @Test
    public void trimTransparentKeepsTheOpaqueBounds() {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // A fully transparent bitmap has no opaque bounds, so the helper returns null.
        assertNull(Amezing_ImageEdit.trimTransparent(bitmap));
        bitmap.setPixel(5, 7, Color.RED);
        // A single red pixel at (5, 7) trims to a 1 by 1 bitmap holding that pixel.
        Bitmap trimmed = Amezing_ImageEdit.trimTransparent(bitmap);
        assertEquals(1, trimmed.getWidth());
        assertEquals(1, trimmed.getHeight());
        assertEquals(Color.RED, trimmed.getPixel(0, 0));
    }

    @Test
    public void radioButtonsChooseTheLayerThatMoves() throws Exception {
        Amezing_ImageEdit edit = open();
        // At the start only the cut-out layer, editedImage, carries the drag listener.
        assertTrue(shadowOf(edit.editedImage).getOnTouchListener() instanceof ImageTouchListener);
        ((android.widget.RadioButton) edit.findViewById(R.id.bikeimg)).setChecked(true);
        // Checking the other button moves the listener to the smoke layer and removes it from the
        // cut-out, so only one layer moves at a time.
        assertTrue(shadowOf(edit.bikeImage).getOnTouchListener() instanceof ImageTouchListener);
        assertNull(shadowOf(edit.editedImage).getOnTouchListener());
        // Switching back removes the listener from bikeImage, and the drag below shows that
        // editedImage moves again.
        edit.bikeImage_rb.setChecked(true);
        assertNull(shadowOf(edit.bikeImage).getOnTouchListener());

        touch(edit.editedImage, MotionEvent.ACTION_DOWN, 50, 50);
        touch(edit.editedImage, MotionEvent.ACTION_MOVE, 80, 70, 20);
        touch(edit.editedImage, MotionEvent.ACTION_UP, 80, 70, 40);
        // One finger at scale 1, moved from (50, 50) to (80, 70), translates the view by the
        // offset times the scale: 30 and 20.
        assertEquals(30, edit.editedImage.getTranslationX(), 0.01);
        assertEquals(20, edit.editedImage.getTranslationY(), 0.01);
    }

    @Test
    public void templateListScrollsToItemsPastTheScreen() throws Exception {
        Amezing_ImageEdit edit = open();
        View list = edit.templateList;
        // The sixth smoke starts past the first screenful; a 200 px swipe brings it in.
        int row = edit.templateList.getChildAt(0).getWidth();
        // Swipes 200 px left in 200 ms, then repeats the last point a second later so the release
        // carries no speed to fling with.
        touch(list, MotionEvent.ACTION_DOWN, 300, 30);
        touch(list, MotionEvent.ACTION_MOVE, 200, 30, 100);
        touch(list, MotionEvent.ACTION_MOVE, 100, 30, 200);
        touch(list, MotionEvent.ACTION_MOVE, 100, 30, 1200);
        touch(list, MotionEvent.ACTION_UP, 100, 30, 1200);
        idle();
        // x is the sixth row's centre, 5 * row + row / 2, shifted left by the 200 px scroll
        // offset.
        int x = 5 * row + row / 2 - 200;
        assertEquals(200, edit.templateList.scrollOffset);
        // The sixth row starts beyond the list's width, so it can only be tapped after scrolling.
        assertTrue(5 * row > list.getWidth());
        touch(list, MotionEvent.ACTION_DOWN, x, 30, 2000);
        touch(list, MotionEvent.ACTION_UP, x, 30, 2050);
        // The tap makes smoke6 the pending bitmap and shows that same Bitmap object on bikeImage.
        assertTrue(edit.pendingBitmap.sameAs(BitmapFactory.decodeResource(edit.getResources(), R.drawable.smoke6)));
        assertSame(edit.pendingBitmap, ((BitmapDrawable) edit.bikeImage.getDrawable()).getBitmap());
    }
}
