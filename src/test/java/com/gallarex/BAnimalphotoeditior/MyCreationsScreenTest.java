/*
 * Checks the saved-creations screen against two PNGs, older and newer, written before each test,
 * with MediaStoreStandIn registered for the media store. Each test opens the activity, taps grid
 * cells, the large preview and the back button, and answers delete prompts through yes(). It then
 * checks the files on disk, the adapter's items, the count text and which views are shown. The
 * grid lists the newer file first.
 */
package com.gallarex.BAnimalphotoeditior;

import static com.gallarex.BAnimalphotoeditior.ShareScreenTest.savePng;
import static com.gallarex.BAnimalphotoeditior.TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_MyCreationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import unnamed.MediaStoreStandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCreationsScreenTest {
    public File older;
    public File newer;

    @Before
    public void pictures() throws Exception {
        // Mounted storage and a provider under MediaStore's authority are in place before savePng
        // writes and before the screen loads.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        older = savePng("a.png");
        // Modification times far apart fix the order, so newer must come first in the grid.
        older.setLastModified(1_000_000_000_000L);
        newer = savePng("b.png");
        newer.setLastModified(1_700_000_000_000L);
    }

    public static Amezing_MyCreationActivity open() {
        Amezing_MyCreationActivity activity = Robolectric.buildActivity(Amezing_MyCreationActivity.class).setup().get();
        // Idling runs work the activity posted while loading, so the grid's children exist before
        // cell() is used.
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds a view inside the grid's child at a position. The child must already be laid out, or
     * getChildAt returns null.
     */
    public static View cell(Amezing_MyCreationActivity activity, int position, int id) {
        return activity.grid.getChildAt(position).findViewById(id);
    }

    // Answers Yes in the latest "Are you sure to delete?" dialog.
    public static void yes() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is the delete prompt, so a stray dialog is caught before
        // Yes is pressed.
        assertEquals("Are you sure to delete?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    public static String count(Amezing_MyCreationActivity activity) {
        return activity.countText.getText().toString();
    }

    @Test
    public void openedPictureIsDeletedFromTheLargeView() {
        Amezing_MyCreationActivity activity = open();
        assertEquals(2, activity.grid.getChildCount());
        assertEquals(newer, activity.adapter.items.get(0));
        assertEquals(older, activity.adapter.items.get(1));

        // Tapping the older picture's image opens the large view on it and records its path as
        // selectedItem.
        cell(activity, 1, R.id.iv_creation).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.previewLayout.getVisibility());
        assertEquals(older.getPath(), activity.selectedItem);
        // A tap on the large view, over the first cell's Delete beneath it, does nothing.
        View hidden = cell(activity, 0, R.id.delete);
        int[] at = new int[2];
        hidden.getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        touch(window, MotionEvent.ACTION_DOWN, at[0] + hidden.getWidth() / 2, at[1] + hidden.getHeight() / 2);
        touch(window, MotionEvent.ACTION_UP, at[0] + hidden.getWidth() / 2, at[1] + hidden.getHeight() / 2, 50);
        idle();
        // No dialog has been shown, the selection is unchanged and the newer file still exists, so
        // the large view took the tap.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(older.getPath(), activity.selectedItem);
        assertTrue(newer.exists());
        // The large view's own delete removes only the selected older file and closes the large
        // view.
        activity.findViewById(R.id.delete_creation).performClick();
        yes();
        assertFalse(older.exists());
        assertTrue(newer.exists());
        assertEquals(1, activity.adapter.getCount());
        assertEquals("1 creations", count(activity));
        assertEquals(View.GONE, activity.previewLayout.getVisibility());
    }

    @Test
    public void cellDeleteRemovesItsPicture() {
        Amezing_MyCreationActivity activity = open();
        cell(activity, 0, R.id.delete).performClick();
        yes();
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(1, activity.adapter.getCount());
        assertEquals(older, activity.adapter.items.get(0));
        assertEquals("1 creations", count(activity));
        // With one picture left, the empty notice stays hidden.
        assertEquals(View.GONE, activity.emptyText.getVisibility());
    }

    @Test
    public void lastDeletionShowsTheNotice() {
        // Removing the older file before opening leaves a grid of one, so a single deletion
        // empties it.
        older.delete();
        Amezing_MyCreationActivity activity = open();
        assertEquals(View.GONE, activity.emptyText.getVisibility());
        cell(activity, 0, R.id.delete).performClick();
        yes();
        assertEquals(0, activity.adapter.getCount());
        assertEquals("0 creations", count(activity));
        assertEquals(View.VISIBLE, activity.emptyText.getVisibility());
    }

    @Test
    public void backClosesTheLargeViewFirst() {
        Amezing_MyCreationActivity activity = open();
        cell(activity, 0, R.id.iv_creation).performClick();
        // The first back only hides the large view; the second finishes the activity.
        activity.findViewById(R.id.back).performClick();
        assertEquals(View.GONE, activity.previewLayout.getVisibility());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
