/*
 * Robolectric tests of the add-text screen, run with native graphics so that the rendered text
 * bitmap has real pixels. Each test opens the activity and idles the main looper so that the text
 * dialog is showing. It then taps the dialog's buttons and lists and checks the activity's fields,
 * the static preview bitmap and the result code.
 */
package com.gallarex.BAnimalphotoeditior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_AddTextActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddTextScreenTest {
    public Amezing_AddTextActivity activity;
    public Dialog dialog;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(Amezing_AddTextActivity.class).setup().get();
        // Idling runs the work posted during setup, so the dialog is up before the assertion
        // checks it.
        shadowOf(Looper.getMainLooper()).idle();
        dialog = Amezing_AddTextActivity.getTextDialog(activity);
        assertTrue(dialog.isShowing());
    }

    /**
     * Clicks the view with this id in the dialog's own view tree, as a tap on that tool would.
     */
    public void tap(int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void confirmedTextIsRenderedInTheChosenColour() {
        activity.editText.setText("Hi");
        tap(R.id.iv_color);
        assertEquals(View.VISIBLE, activity.colorList.getVisibility());
        // Position 2 of the colour list is expected to be red.
        activity.colorList.performItemClick(null, 2, 2);
        assertEquals(Color.RED, activity.editText.getCurrentTextColor());
        tap(R.id.iv_done);

        // The rendered text must be wider than 10 px yet narrower than half the preview, so the
        // bitmap stays close to the two characters rather than the whole preview.
        Bitmap text = Amezing_AddTextActivity.previewBitmap;
        View preview = dialog.findViewById(R.id.tv_preview);
        assertTrue(text.getWidth() > 10);
        assertTrue(text.getWidth() < preview.getWidth() / 2);
        // Looks for one fully opaque, strongly red pixel; anti-aliased edges are partly
        // transparent, so only a glyph's interior can pass.
        boolean red = false;
        for (int x = 0; x < text.getWidth(); x++) {
            for (int y = 0; y < text.getHeight(); y++) {
                int p = text.getPixel(x, y);
                red |= Color.alpha(p) == 255 && Color.red(p) > 200 && Color.green(p) < 60 && Color.blue(p) < 60;
            }
        }
        assertTrue(red);
        // Done leaves RESULT_OK, finishes the activity and closes the dialog with it.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyTextIsRefused() {
        // With nothing typed, Done only shows a toast: the dialog stays up and the activity keeps
        // running.
        tap(R.id.iv_done);
        assertEquals("Please Add Text...", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void alignmentCyclesCentreRightLeft() {
        // The text starts centred, and each tap moves it to the next alignment: right, then left,
        // then back to centre.
        tap(R.id.iv_align);
        assertEquals(Gravity.RIGHT, activity.editText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        tap(R.id.iv_align);
        assertEquals(Gravity.LEFT, activity.editText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        tap(R.id.iv_align);
        assertEquals(Gravity.CENTER, activity.editText.getGravity());
        // The static accessor reports 0 once the alignment is back at centre.
        assertEquals(0, Amezing_AddTextActivity.getGravity(activity));
    }

    @Test
    public void tappedFontIsApplied() {
        // Opening the font grid hides the colour list, so only one picker shows at a time.
        tap(R.id.iv_font);
        GridView fonts = activity.fontList;
        assertEquals(View.VISIBLE, fonts.getVisibility());
        assertEquals(View.GONE, activity.colorList.getVisibility());
        fonts.performItemClick(null, 1, 1);
        Typeface chosen = Amezing_AddTextActivity.getTypeface(activity);
        assertNotNull(chosen);
        // The same Typeface object must be set on both the edit text and the preview, so both show
        // the choice.
        assertNotEquals(Typeface.DEFAULT, chosen);
        assertSame(chosen, activity.editText.getTypeface());
        assertSame(chosen, ((android.widget.TextView) dialog.findViewById(R.id.tv_preview)).getTypeface());
    }

    @Test
    public void backClosesWithoutAResult() {
        // A whole back press is sent, down then up, because a dialog acts on back when the key
        // comes up after a down.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // Back leaves RESULT_CANCELED, so the caller can tell it apart from Done.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
