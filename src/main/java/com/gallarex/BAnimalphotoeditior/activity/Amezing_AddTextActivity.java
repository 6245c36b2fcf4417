/*
 * Collects text, a font, a colour and an alignment in a fullscreen dialog, and can render a view
 * to a bitmap. onCreate gives the dialog its layout, looks up its views, fills the font and colour
 * grids from fontFiles and colors, and wires each control to a listener built with this activity,
 * most of them also with the preview TextView. The fields hold the dialog's current state
 * (typeface, selectedColor, gravity). The static accessors read and write those fields on a given
 * activity instance. getViewBitmap and cropToContent turn a laid-out view into a bitmap and trim
 * it.
 */
package com.gallarex.BAnimalphotoeditior.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallarex.BAnimalphotoeditior.R;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AddTextConfirmClickListener;
import unnamed.BackKeyDismissListener;
import unnamed.ColorSwatchAdapter;
import unnamed.FontSelectListener;
import unnamed.FontStyleAdapter;
import unnamed.HideTextEditClickListener;
import unnamed.ShowKeyboardClickListener;
import unnamed.ShowTextEditClickListener;
import unnamed.TextAlignToggleListener;
import unnamed.TextColorSelectListener;

/**
 * Opens the text dialog at once. Confirm hands the rendered text over in previewBitmap with
 * RESULT_OK; back closes the screen with no result.
 */
public class Amezing_AddTextActivity extends AppCompatActivity {
    public static Bitmap previewBitmap;
    /**
     * Font paths that onCreate hands to FontStyleAdapter for the font grid, in this order.
     */
    public final String[] fontFiles = {"fonts/DejaVuSansMono-Oblique.ttf", "fonts/DejaVuSerifCondensed-Bold.ttf"};
    /**
     * The nine colours for the swatch grid, in grid order. onCreate passes this same list twice to
     * ColorSwatchAdapter.
     */
    public final ArrayList<Integer> colors = new ArrayList<>(Arrays.asList(Color.BLACK, Color.WHITE, Color.RED,
            Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.GRAY));
    public InputMethodManager inputMethodManager;
    public Dialog textDialog;
    public EditText editText;
    public GridView fontList;
    public GridView colorList;
    public ImageView gravityButton;
    /**
     * The dialog starts with the default typeface and black text until a font or swatch is picked.
     */
    public Typeface typeface = Typeface.DEFAULT;
    public int selectedColor = Color.BLACK;
    // The alignment shown: 0 center, 1 right, 2 left.
    public int gravity = 0;

    /**
     * These static accessors give code outside the class access to one activity's dialog views and
     * its chosen typeface, colour and gravity. Each one reads or writes the field of the instance
     * passed in.
     */
    public static EditText getEditText(Amezing_AddTextActivity activity) {
        return activity.editText;
    }

    public static Typeface getTypeface(Amezing_AddTextActivity activity) {
        return activity.typeface;
    }

    public static void setTypeface(Amezing_AddTextActivity activity, Typeface typeface) {
        activity.typeface = typeface;
    }

    public static int getSelectedColor(Amezing_AddTextActivity activity) {
        return activity.selectedColor;
    }

    public static void setSelectedColor(Amezing_AddTextActivity activity, int color) {
        activity.selectedColor = color;
    }

    public static Dialog getTextDialog(Amezing_AddTextActivity activity) {
        return activity.textDialog;
    }

    public static GridView getFontList(Amezing_AddTextActivity activity) {
        return activity.fontList;
    }

    public static GridView getColorList(Amezing_AddTextActivity activity) {
        return activity.colorList;
    }

    public static int getGravity(Amezing_AddTextActivity activity) {
        return activity.gravity;
    }

    public static void setGravity(Amezing_AddTextActivity activity, int gravity) {
        activity.gravity = gravity;
    }

    public static ImageView getGravityButton(Amezing_AddTextActivity activity) {
        return activity.gravityButton;
    }

    // The side of a colour swatch, in pixels.
    public static int getDefaultTextSize() {
        return 60;
    }

    // Draws a view that is not on screen at its own measured size.
    public static Bitmap getViewBitmap(View view) {
        // An UNSPECIFIED spec on both axes lets the view report its natural size, which is needed
        // because the view may never have been laid out. For example, a TextView whose text
        // measures 300 by 80 gives a 300 by 80 bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout must follow measure so that draw has bounds to paint into.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Bitmap.createBitmap throws IllegalArgumentException when either measured side is 0, for
        // example for a view with no content.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Hands the trimming to Amezing_ImageEdit.trimTransparent and returns its result.
     */
    public Bitmap cropToContent(Bitmap bitmap) {
        return Amezing_ImageEdit.trimTransparent(bitmap);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The activity never sets a content view of its own, so this fullscreen dialog is the
        // whole screen.
        textDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        textDialog.setContentView(R.layout.amezing_text_dialog);
        // These lookups search the dialog's layout, so they must come after setContentView on the
        // dialog or they return null.
        editText = (EditText) textDialog.findViewById(R.id.et_text);
        TextView preview = (TextView) textDialog.findViewById(R.id.tv_preview);
        fontList = (GridView) textDialog.findViewById(R.id.gv_font);
        colorList = (GridView) textDialog.findViewById(R.id.gv_color);
        gravityButton = (ImageView) textDialog.findViewById(R.id.iv_align);
        // The font and colour listeners get the preview TextView so a pick can be shown on it.
        fontList.setAdapter(new FontStyleAdapter(this, fontFiles));
        fontList.setOnItemClickListener(new FontSelectListener(this, preview));
        colorList.setAdapter(new ColorSwatchAdapter(this, this, android.R.layout.simple_list_item_1, colors, colors));
        colorList.setOnItemClickListener(new TextColorSelectListener(this, preview));
        gravityButton.setOnClickListener(new TextAlignToggleListener(this, preview));
        textDialog.findViewById(R.id.iv_keyboard).setOnClickListener(new ShowKeyboardClickListener(this));
        textDialog.findViewById(R.id.iv_font).setOnClickListener(new ShowTextEditClickListener(this));
        textDialog.findViewById(R.id.iv_color).setOnClickListener(new HideTextEditClickListener(this));
        // The done button's listener gets the preview view as well as the activity.
        textDialog.findViewById(R.id.iv_done).setOnClickListener(new AddTextConfirmClickListener(this, preview));
        textDialog.setOnKeyListener(new BackKeyDismissListener(this));
        // The dialog is shown as soon as the activity is created, with no further step from the
        // user.
        textDialog.show();
    }
}
