/*
 * Shows a previously edited bitmap inside a frame layout together with a frame image and a sticker
 * view, and lets the user switch between five tool panels: brightness, effect filters, a footer
 * with twenty circular options, stickers and text. The listener classes are all constructed with
 * this activity and reach its views through public fields and static accessors. Brightness is
 * applied as a colour-matrix offset on the main image. Saving draws the whole frame layout into a
 * bitmap, writes it as a PNG on a background task, scans it into the media store and opens the
 * share screen with request code 1; a RESULT_OK from that screen finishes this activity. Text
 * comes back under request code 7 as a bitmap that is added as a sticker.
 */
package com.gallarex.BAnimalphotoeditior.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.gallarex.BAnimalphotoeditior.R;
import com.gallarex.BAnimalphotoeditior.sticker.StickerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.FilterItemClickListener;
import unnamed.EditingToolActions;
import unnamed.OverlayOption1ClickListener;
import unnamed.OverlayOption2ClickListener;
import unnamed.CropResultHolder;
import unnamed.OverlayOption3ClickListener;
import unnamed.OverlayOption4ClickListener;
import unnamed.OverlayOption5ClickListener;
import unnamed.OverlayOption6ClickListener;
import unnamed.ScanCompletedEditingListener;
import unnamed.DrawableSticker;
import unnamed.StickerItemAdapter;
import unnamed.OverlayOption7ClickListener;
import unnamed.OverlayOption8ClickListener;
import unnamed.OverlayOption9ClickListener;
import unnamed.OverlayOption10ClickListener;
import unnamed.EditingCallback;
import unnamed.OverlayOption11ClickListener;
import unnamed.OverlayOption12ClickListener;
import unnamed.OverlayOption13ClickListener;
import unnamed.OverlayOption14ClickListener;
import unnamed.OverlayOption15ClickListener;
import unnamed.OverlayOption16ClickListener;
import unnamed.EditingEmptyCallback;
import unnamed.OverlayOption17ClickListener;
import unnamed.OverlayOption18ClickListener;
import unnamed.OverlayOption19ClickListener;
import unnamed.OverlayOption20ClickListener;
import unnamed.EditingOpacitySeekListener;
import unnamed.EditingStickerListener;
import unnamed.ImageEditorToolRListener;
import unnamed.ImageEditorToolBListener;
import unnamed.ImageEditorToolCListener;
import unnamed.ImageEditorToolDListener;
import unnamed.ImageEditorToolEListener;
import unnamed.ImageEditorToolFListener;
import unnamed.ImageEditorToolGListener;
import unnamed.ImageEditorToolHListener;
import unnamed.EditingDoneClickListener;
import unnamed.ImageEditorToolIListener;
import unnamed.ImageEditorToolKListener;
import unnamed.EditingResetEffectsListener;
import unnamed.EditingCoolFilterListener;
import unnamed.EditingFadeFilterListener;
import unnamed.EditingGrayFilterListener;
import unnamed.EditingInvertFilterListener;
import unnamed.EditingSepiaFilterListener;
import unnamed.EditingVintageFilterListener;
import unnamed.EditingWarmFilterListener;
import unnamed.EditingApplyEffectsListener;
import unnamed.EditingLayoutListener;
import unnamed.EditingSeekBarListener;
import unnamed.EditingDismissClickListener;

public class Amezing_ImageEditing2 extends AppCompatActivity {
    public CircleImageView overlay20;
    public CircleImageView overlay3;
    public CircleImageView overlay4;
    public CircleImageView overlay5;
    public CircleImageView overlay6;
    public CircleImageView overlay7;
    public CircleImageView overlay8;
    public CircleImageView overlay9;
    /**
     * Rebuilt from stickerList every time the sticker dialog opens, so it only refers to the
     * adapter of the latest dialog.
     */
    public StickerItemAdapter stickerAdapter;
    /**
     * onCreate gives this bar a range of 0 to 255 and an initial progress of 80, and
     * EditingOpacitySeekListener handles its changes.
     */
    public SeekBar seekBar;
    /**
     * EditingSeekBarListener handles this bar's changes. The listener is attached in
     * initBottomViews, before the brightness layout is looked up.
     */
    public SeekBar brightnessSeekBar;
    /**
     * Unlocked while the user edits. captureLayout locks it before drawing, and
     * SaveImageTask.onPostExecute unlocks it again whether or not the write succeeded.
     */
    public StickerView stickerView;
    public ImageView effect1;
    public ImageView effect11;
    public ImageView effect12;
    public ImageView effect14;
    public ImageView effect15;
    public ImageView effect16;
    public ImageView effect17;
    public ImageView effect18;
    public ImageView effect19;
    public ImageView effect2;
    public ImageView effect20;
    public ImageView effect21;
    public ImageView effect22;
    /**
     * Reloaded from R.anim.bottom_to_top every time the footer panel is opened, then played on
     * bottomLayout.
     */
    public Animation bottomToTopAnimation;
    public ImageView effect4;
    public RelativeLayout footerLayout;
    public ImageView effect5;
    public ImageView brightnessButton;
    public ImageView effect6;
    public ImageView effectButton;
    public ImageView effect7;
    public ImageView frameImage;
    public ImageView effect9;
    public ImageView galleryButton;
    public ImageView effectOriginal;
    public ImageView mainImage;
    public HorizontalScrollView effectScrollView;
    public ImageView stickerButton;
    public ImageView doneButton;
    public ImageView textButton;
    public LinearLayout bannerLayout;
    public LinearLayout bottomLayout;
    public LinearLayout brightnessLayout;
    /**
     * The container that captureLayout draws into the saved bitmap, so everything stacked inside
     * it ends up in the output image.
     */
    public FrameLayout mainFrame;
    /**
     * Twenty circular option views, o1 to o20. In onCreate each one is bound to its own numbered
     * OverlayOption listener class.
     */
    public CircleImageView overlay1;
    public CircleImageView overlay10;
    public CircleImageView overlay11;
    public CircleImageView overlay12;
    public CircleImageView overlay13;
    public CircleImageView overlay14;
    public CircleImageView overlay15;
    public CircleImageView overlay16;
    public CircleImageView overlay17;
    public CircleImageView overlay18;
    public CircleImageView overlay19;
    public CircleImageView overlay2;
    /**
     * Holds 80, the same value onCreate gives the opacity seek bar as its initial progress.
     */
    public int defaultProgress = 80;
    // Identity colour matrix; the offsets at 4, 9 and 14 shift red, green and blue.
    public float[] colorMatrix = {1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F,
            0.0F, 0.0F, 1.0F, 0.0F};
    /**
     * onClick calls onToolSelected on this object when it handles a tool button, before or while
     * it rearranges the panels.
     */
    public EditingCallback toolCallback = new EditingEmptyCallback(this);
    /**
     * Drawable resource ids for the sticker grid. loadStickers fills it once in onCreate, the
     * dialog adapter reads it, and getStickerIds exposes it to other classes.
     */
    public ArrayList<Integer> stickerList = new ArrayList<>();

    /**
     * The static accessors below let listener classes in another package reach this activity's
     * members. Each one only returns a field or forwards to an instance method.
     */
    public static LinearLayout getBottomLayout(Amezing_ImageEditing2 editing) {
        return editing.bottomLayout;
    }

    public static LinearLayout getBrightnessLayout(Amezing_ImageEditing2 editing) {
        return editing.brightnessLayout;
    }

    /**
     * Forwards to saveImage. That method draws views and starts an AsyncTask, so callers have to
     * be on the UI thread.
     */
    public static void saveImageFor(Amezing_ImageEditing2 editing) {
        editing.saveImage();
    }

    public static ImageView getFrameImage(Amezing_ImageEditing2 editing) {
        return editing.frameImage;
    }

    public static ImageView getPreviewImage(Amezing_ImageEditing2 editing) {
        return editing.mainImage;
    }

    public static ArrayList<Integer> getStickerIds(Amezing_ImageEditing2 editing) {
        return editing.stickerList;
    }

    /**
     * The view argument is handed on, but applyBrightness builds the filter from the shared
     * colorMatrix and sets it on mainImage.
     */
    public static void applyColorMatrixFor(Amezing_ImageEditing2 editing, ImageView view, int value) {
        editing.applyBrightness(view, value);
    }

    /**
     * Each tool tints its own button with colorAccent and the others white using MULTIPLY, so
     * only one button looks selected at a time.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // Works as a toggle keyed on the brightness panel's visibility. Opening it hides the
            // effect strip and the footer and tints the brightness button. Closing only hides the
            // panel and turns its button back to white.
            case R.id.iv_brightness:
                toolCallback.onToolSelected();
                if (brightnessLayout.getVisibility() != View.VISIBLE) {
                    brightnessLayout.setVisibility(View.VISIBLE);
                    effectScrollView.setVisibility(View.GONE);
                    footerLayout.setVisibility(View.GONE);
                    brightnessButton.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                    textButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                    stickerButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                    galleryButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                    effectButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                } else {
                    brightnessLayout.setVisibility(View.GONE);
                    brightnessButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                }
                return;
            // Makes the effect strip visible, hides the brightness and bottom panels, and tints
            // the effect button while the other four turn white.
            case R.id.iv_effect:
                effectScrollView.setVisibility(View.VISIBLE);
                if (effectScrollView.getVisibility() == View.VISIBLE) {
                    toolCallback.onToolSelected();
                    brightnessLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    effectButton.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                    textButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                    stickerButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                    galleryButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                    brightnessButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                } else {
                    effectScrollView.setVisibility(View.GONE);
                    brightnessButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                }
                return;
            // Works as a toggle keyed on the footer being GONE. Opening shows the footer, slides
            // bottomLayout in with a freshly loaded animation and hides the other panels. Any
            // other footer state closes both the footer and bottomLayout.
            case R.id.iv_gallery:
                toolCallback.onToolSelected();
                if (footerLayout.getVisibility() == View.GONE) {
                    footerLayout.setVisibility(View.VISIBLE);
                    brightnessLayout.setVisibility(View.GONE);
                    effectScrollView.setVisibility(View.GONE);
                    bottomToTopAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_to_top);
                    bottomLayout.startAnimation(bottomToTopAnimation);
                    bottomLayout.setVisibility(View.VISIBLE);
                    galleryButton.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                    textButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                    stickerButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                    effectButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                    brightnessButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                } else {
                    footerLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    galleryButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                }
                return;
            // Not a toggle. Each tap re-tints the buttons, hides the other panels and opens a new
            // sticker dialog.
            case R.id.iv_sticker:
                stickerButton.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                textButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                galleryButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                effectButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                brightnessButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                effectScrollView.setVisibility(View.GONE);
                toolCallback.onToolSelected();
                bottomLayout.setVisibility(View.GONE);
                footerLayout.setVisibility(View.GONE);
                showStickerDialog();
                return;
            // Opens the text screen with request code 7. onActivityResult handles the returned
            // bitmap and turns this button back to white.
            case R.id.iv_text:
                textButton.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                stickerButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                galleryButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                effectButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                brightnessButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                effectScrollView.setVisibility(View.GONE);
                toolCallback.onToolSelected();
                bottomLayout.setVisibility(View.GONE);
                footerLayout.setVisibility(View.GONE);
                startActivityForResult(new Intent(this, Amezing_AddTextActivity.class), 7);
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The banner's visibility is decided once, from the network state at creation, and is not
        // updated later.
        super.onCreate(bundle);
        setContentView(R.layout.amezing_edit2);
        bannerLayout = (LinearLayout) findViewById(R.id.baannnerbottom);
        if (isNetworkAvailable()) {
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
        // initViews has to run before any panel toggling, because onClick and the static accessors
        // read mainImage, bottomLayout, brightnessLayout and footerLayout.
        initViews();
        // The lllbottom bar is made visible and plays the bottom_up animation when the screen
        // opens.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
        findViewById(R.id.lllbottom).setVisibility(View.VISIBLE);
        findViewById(R.id.lllbottom).startAnimation(animation);
        // The sticker view starts with a white background and unlocked so that stickers can be
        // edited until a save locks it.
        stickerView = (StickerView) findViewById(R.id.stickerView);
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        stickerView.setOnStickerOperationListener(new EditingStickerListener(this));
        stickerButton = (ImageView) findViewById(R.id.iv_sticker);
        galleryButton = (ImageView) findViewById(R.id.iv_gallery);
        brightnessButton = (ImageView) findViewById(R.id.iv_brightness);
        textButton = (ImageView) findViewById(R.id.iv_text);
        stickerButton = (ImageView) findViewById(R.id.iv_sticker);
        effectButton = (ImageView) findViewById(R.id.iv_effect);
        overlay1 = (CircleImageView) findViewById(R.id.o1);
        overlay2 = (CircleImageView) findViewById(R.id.o2);
        overlay3 = (CircleImageView) findViewById(R.id.o3);
        overlay4 = (CircleImageView) findViewById(R.id.o4);
        overlay5 = (CircleImageView) findViewById(R.id.o5);
        overlay6 = (CircleImageView) findViewById(R.id.o6);
        overlay7 = (CircleImageView) findViewById(R.id.o7);
        overlay8 = (CircleImageView) findViewById(R.id.o8);
        overlay9 = (CircleImageView) findViewById(R.id.o9);
        overlay10 = (CircleImageView) findViewById(R.id.o10);
        overlay11 = (CircleImageView) findViewById(R.id.o11);
        overlay12 = (CircleImageView) findViewById(R.id.o12);
        overlay13 = (CircleImageView) findViewById(R.id.o13);
        overlay14 = (CircleImageView) findViewById(R.id.o14);
        overlay15 = (CircleImageView) findViewById(R.id.o15);
        overlay16 = (CircleImageView) findViewById(R.id.o16);
        overlay17 = (CircleImageView) findViewById(R.id.o17);
        overlay18 = (CircleImageView) findViewById(R.id.o18);
        overlay19 = (CircleImageView) findViewById(R.id.o19);
        overlay20 = (CircleImageView) findViewById(R.id.o20);
        seekBar = (SeekBar) findViewById(R.id.seek);
        seekBar.setMax(255);
        seekBar.setProgress(80);
        // Filled before any click can open the sticker dialog, which builds its adapter from this
        // list.
        loadStickers();
        doneButton = (ImageView) findViewById(R.id.done);
        findViewById(R.id.done).setOnClickListener(new EditingDoneClickListener(this));
        overlay1.setOnClickListener(new OverlayOption1ClickListener(this));
        overlay2.setOnClickListener(new OverlayOption2ClickListener(this));
        overlay3.setOnClickListener(new OverlayOption3ClickListener(this));
        overlay4.setOnClickListener(new OverlayOption4ClickListener(this));
        overlay5.setOnClickListener(new OverlayOption5ClickListener(this));
        overlay6.setOnClickListener(new OverlayOption6ClickListener(this));
        overlay7.setOnClickListener(new OverlayOption7ClickListener(this));
        overlay8.setOnClickListener(new OverlayOption8ClickListener(this));
        overlay9.setOnClickListener(new OverlayOption9ClickListener(this));
        overlay10.setOnClickListener(new OverlayOption10ClickListener(this));
        overlay11.setOnClickListener(new OverlayOption11ClickListener(this));
        overlay12.setOnClickListener(new OverlayOption12ClickListener(this));
        overlay13.setOnClickListener(new OverlayOption13ClickListener(this));
        overlay14.setOnClickListener(new OverlayOption14ClickListener(this));
        overlay15.setOnClickListener(new OverlayOption15ClickListener(this));
        overlay16.setOnClickListener(new OverlayOption16ClickListener(this));
        overlay17.setOnClickListener(new OverlayOption17ClickListener(this));
        overlay18.setOnClickListener(new OverlayOption18ClickListener(this));
        overlay19.setOnClickListener(new OverlayOption19ClickListener(this));
        overlay20.setOnClickListener(new OverlayOption20ClickListener(this));
        seekBar.setOnSeekBarChangeListener(new EditingOpacitySeekListener(this));
        // Runs last. It finds the effect strip and the thumbnails that onClick and the effect
        // listeners rely on.
        initEffects();
    }

    /**
     * Image views come first so that mainImage is already showing the bitmap. Then the bottom
     * views and the brightness listener are set up.
     */
    public final void initViews() {
        initImageViews();
        initBottomViews();
    }

    public final void initBottomViews() {
        brightnessSeekBar = (SeekBar) findViewById(R.id.seek_bright);
        setBrightnessSeekListener();
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        brightnessLayout = (LinearLayout) findViewById(R.id.ll_brightness);
        footerLayout = (RelativeLayout) findViewById(R.id.footer);
    }

    /**
     * Each effect thumbnail gets a preview look from a static EditingToolActions call and a click
     * listener whose name matches that call. The id numbering skips some values, so the field
     * names follow the ids and not a running count.
     */
    public final void initEffects() {
        effectScrollView = (HorizontalScrollView) findViewById(R.id.HL_Effact);
        effectOriginal = (ImageView) findViewById(R.id.ef_original);
        effect1 = (ImageView) findViewById(R.id.ef1);
        effect2 = (ImageView) findViewById(R.id.ef2);
        effect4 = (ImageView) findViewById(R.id.ef4);
        effect5 = (ImageView) findViewById(R.id.ef5);
        effect6 = (ImageView) findViewById(R.id.ef6);
        effect7 = (ImageView) findViewById(R.id.ef7);
        effect9 = (ImageView) findViewById(R.id.ef9);
        effect11 = (ImageView) findViewById(R.id.ef11);
        effect12 = (ImageView) findViewById(R.id.ef12);
        effect14 = (ImageView) findViewById(R.id.ef14);
        effect15 = (ImageView) findViewById(R.id.ef15);
        effect16 = (ImageView) findViewById(R.id.ef16);
        effect17 = (ImageView) findViewById(R.id.ef17);
        effect18 = (ImageView) findViewById(R.id.ef18);
        effect19 = (ImageView) findViewById(R.id.ef19);
        effect20 = (ImageView) findViewById(R.id.ef20);
        effect21 = (ImageView) findViewById(R.id.ef21);
        effect22 = (ImageView) findViewById(R.id.ef22);
        EditingToolActions.resetEffects(effectOriginal);
        EditingToolActions.applyCoolFilter(effect1);
        EditingToolActions.applyFadeFilter(effect2);
        EditingToolActions.applyGrayFilter(effect4);
        EditingToolActions.applyInvertFilter(effect5);
        EditingToolActions.applySepiaFilter(effect6);
        EditingToolActions.applyVintageFilter(effect7);
        EditingToolActions.applyToolR(effect9);
        EditingToolActions.applyToolB(effect11);
        EditingToolActions.applyToolC(effect12);
        EditingToolActions.applyToolD(effect14);
        EditingToolActions.applyToolE(effect15);
        EditingToolActions.applyToolF(effect16);
        EditingToolActions.applyToolG(effect17);
        EditingToolActions.applyToolH(effect18);
        EditingToolActions.applyToolI(effect19);
        EditingToolActions.applyToolK(effect20);
        EditingToolActions.applyWarmFilter(effect21);
        EditingToolActions.applyEffects(effect22);
        findViewById(R.id.ef_original).setOnClickListener(new EditingResetEffectsListener(this));
        findViewById(R.id.ef1).setOnClickListener(new EditingCoolFilterListener(this));
        findViewById(R.id.ef2).setOnClickListener(new EditingFadeFilterListener(this));
        findViewById(R.id.ef4).setOnClickListener(new EditingGrayFilterListener(this));
        findViewById(R.id.ef5).setOnClickListener(new EditingInvertFilterListener(this));
        findViewById(R.id.ef6).setOnClickListener(new EditingSepiaFilterListener(this));
        findViewById(R.id.ef7).setOnClickListener(new EditingVintageFilterListener(this));
        findViewById(R.id.ef9).setOnClickListener(new ImageEditorToolRListener(this));
        findViewById(R.id.ef11).setOnClickListener(new ImageEditorToolBListener(this));
        findViewById(R.id.ef12).setOnClickListener(new ImageEditorToolCListener(this));
        findViewById(R.id.ef14).setOnClickListener(new ImageEditorToolDListener(this));
        findViewById(R.id.ef15).setOnClickListener(new ImageEditorToolEListener(this));
        findViewById(R.id.ef16).setOnClickListener(new ImageEditorToolFListener(this));
        findViewById(R.id.ef17).setOnClickListener(new ImageEditorToolGListener(this));
        findViewById(R.id.ef18).setOnClickListener(new ImageEditorToolHListener(this));
        findViewById(R.id.ef19).setOnClickListener(new ImageEditorToolIListener(this));
        findViewById(R.id.ef20).setOnClickListener(new ImageEditorToolKListener(this));
        findViewById(R.id.ef21).setOnClickListener(new EditingWarmFilterListener(this));
        findViewById(R.id.ef22).setOnClickListener(new EditingApplyEffectsListener(this));
    }

    /**
     * The main image shows the bitmap shared through the static Amezing_ImageEdit.resultBitmap
     * field. A global layout listener is registered so that EditingLayoutListener can react once
     * the view has been laid out.
     */
    public final void initImageViews() {
        mainFrame = (FrameLayout) findViewById(R.id.main_frm);
        frameImage = (ImageView) findViewById(R.id.iv_frame);
        mainImage = (ImageView) findViewById(R.id.iv_img);
        mainImage.setImageBitmap(Amezing_ImageEdit.resultBitmap);
        mainImage.getViewTreeObserver().addOnGlobalLayoutListener(new EditingLayoutListener(this));
    }

    public final void setBrightnessSeekListener() {
        brightnessSeekBar.setOnSeekBarChangeListener(new EditingSeekBarListener(this));
    }

    /**
     * The offset is value minus 255 and is written to the red, green and blue translation slots,
     * while alpha is left alone. At value 255 the image stays unchanged. At value 80 the offset is
     * -175, so every channel drops by 175 and is clamped at 0. Each call creates a new filter,
     * which replaces any colour filter the main image had.
     */
    public final void applyBrightness(ImageView imageView, int value) {
        float offset = value - 255.0f;
        this.colorMatrix[4] = offset;
        this.colorMatrix[9] = offset;
        this.colorMatrix[14] = offset;
        mainImage.setColorFilter(new ColorMatrixColorFilter(this.colorMatrix));
    }

    /**
     * The captured bitmap is stored in CropResultHolder.editedBitmap for other classes and is also
     * handed to the task. An empty File array is passed because doInBackground ignores its
     * arguments.
     */
    public final void saveImage() {
        CropResultHolder.editedBitmap = captureLayout(mainFrame);
        new SaveImageTask(CropResultHolder.editedBitmap).execute(new File[0]);
    }

    /**
     * Locks the sticker view before drawing, and it stays locked until
     * SaveImageTask.onPostExecute. The bitmap takes the frame's current size, so a frame that has
     * not been laid out (width or height 0) makes Bitmap.createBitmap throw. ARGB_8888 uses 4
     * bytes per pixel, so a 1080 by 1080 frame needs 4,665,600 bytes.
     */
    public final Bitmap captureLayout(FrameLayout frameLayout) {
        this.stickerView.setLocked(true);
        Bitmap bitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
        frameLayout.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Appends every time it is called, so the single call in onCreate gives 30 ids. The grid shows
     * them in this order, with s29 and s30 placed after s11.
     */
    public final void loadStickers() {
        this.stickerList.add(Integer.valueOf(R.drawable.s1));
        this.stickerList.add(Integer.valueOf(R.drawable.s2));
        this.stickerList.add(Integer.valueOf(R.drawable.s3));
        this.stickerList.add(Integer.valueOf(R.drawable.s4));
        this.stickerList.add(Integer.valueOf(R.drawable.s5));
        this.stickerList.add(Integer.valueOf(R.drawable.s6));
        this.stickerList.add(Integer.valueOf(R.drawable.s7));
        this.stickerList.add(Integer.valueOf(R.drawable.s8));
        this.stickerList.add(Integer.valueOf(R.drawable.s9));
        this.stickerList.add(Integer.valueOf(R.drawable.s10));
        this.stickerList.add(Integer.valueOf(R.drawable.s11));
        this.stickerList.add(Integer.valueOf(R.drawable.s29));
        this.stickerList.add(Integer.valueOf(R.drawable.s30));
        this.stickerList.add(Integer.valueOf(R.drawable.s12));
        this.stickerList.add(Integer.valueOf(R.drawable.s13));
        this.stickerList.add(Integer.valueOf(R.drawable.s14));
        this.stickerList.add(Integer.valueOf(R.drawable.s15));
        this.stickerList.add(Integer.valueOf(R.drawable.s16));
        this.stickerList.add(Integer.valueOf(R.drawable.s17));
        this.stickerList.add(Integer.valueOf(R.drawable.s18));
        this.stickerList.add(Integer.valueOf(R.drawable.s19));
        this.stickerList.add(Integer.valueOf(R.drawable.s20));
        this.stickerList.add(Integer.valueOf(R.drawable.s21));
        this.stickerList.add(Integer.valueOf(R.drawable.s22));
        this.stickerList.add(Integer.valueOf(R.drawable.s23));
        this.stickerList.add(Integer.valueOf(R.drawable.s24));
        this.stickerList.add(Integer.valueOf(R.drawable.s25));
        this.stickerList.add(Integer.valueOf(R.drawable.s26));
        this.stickerList.add(Integer.valueOf(R.drawable.s27));
        this.stickerList.add(Integer.valueOf(R.drawable.s28));
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * A new full-screen translucent dialog is built on every call. Touching outside it cancels it,
     * and the back image dismisses it through EditingDismissClickListener. The grid click listener
     * also receives the dialog so that it can act on it.
     */
    public void showStickerDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        // FEATURE_NO_TITLE has to be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.amezing_sticker_dialog);
        // A transparent window background leaves only the dialog layout itself visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        ((ImageView) dialog.findViewById(R.id.back_dialog)).setOnClickListener(new EditingDismissClickListener(this, dialog));
        this.stickerAdapter = new StickerItemAdapter(getApplicationContext(), this.stickerList);
        GridView gridView = (GridView) dialog.findViewById(R.id.gridStickerList);
        gridView.setAdapter(this.stickerAdapter);
        gridView.setOnItemClickListener(new FilterItemClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any cancelled or failed result is ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request code 1 comes from the share screen that onPostExecute starts. Request code 7
        // comes from the text screen. Every other code is ignored.
        if (requestCode != 1) {
            if (requestCode != 7) {
                return;
            }
            // The text screen passes its result through the static previewBitmap field, not
            // through the intent. If that field is null, only the button tint is reset and no
            // sticker is added.
            this.textButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
            Bitmap bitmap = Amezing_AddTextActivity.previewBitmap;
            if (bitmap != null) {
                this.stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)));
            }
        } else {
            // A successful return from the share screen passes RESULT_OK on to this activity's
            // caller and closes the editor.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onResume() {
        // Resets the text and sticker button tints whenever the screen comes back. The null checks
        // skip any button that has not been looked up yet.
        if (this.textButton != null) {
            this.textButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        }
        if (this.stickerButton != null) {
            this.stickerButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        }
        super.onResume();
    }

    /**
     * Called once from onCreate to decide the banner's visibility. Calling getActiveNetworkInfo
     * needs the ACCESS_NETWORK_STATE permission.
     */
    public boolean isNetworkAvailable() {
        // No active network means offline, while a connection still being set up already counts
        // as available.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    /**
     * AsyncTask runs onPreExecute and onPostExecute on the UI thread and doInBackground on a
     * worker thread. The bitmap passed to the constructor is the only input the task writes.
     */
    public class SaveImageTask extends AsyncTask<File, String, File> {
        public ProgressDialog progressDialog;
        public Bitmap bitmap;

        public SaveImageTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public File doInBackground(File... files) {
            // The name is a yyyyMMdd_HHmmss timestamp followed by .png, inside a folder named
            // after the app string under external storage. Two saves within the same second get
            // the same name, and the second one overwrites the first.
            String extension = ".png";
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            File file = new File(externalStorageDirectory.getAbsolutePath() + "/" + Amezing_ImageEditing2.this.getResources().getString(R.string.app_name));
            // mkdirs also returns false when the folder already exists, so its result is not
            // checked. If the folder cannot be created, opening the stream throws and the catch
            // returns null.
            file.mkdirs();
            String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + extension;
            File imageFile = new File(file, fileName);
            // The path is published before the write is attempted. It is therefore set even when
            // compression or the stream fails, but then the share screen is not opened.
            CropResultHolder.savedImagePath = externalStorageDirectory.getAbsolutePath() + "/" + Amezing_ImageEditing2.this.getResources().getString(R.string.app_name) + "/" + fileName;
            try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                // PNG is lossless, so Bitmap.compress ignores the quality value of 100.
                this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return imageFile;
        }

        @Override
        public void onPreExecute() {
            // The dialog cannot be cancelled, so it blocks the screen until onPostExecute
            // dismisses it.
            this.progressDialog = new ProgressDialog(Amezing_ImageEditing2.this);
            this.progressDialog.setTitle("Please wait...");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        @Override
        public void onPostExecute(File file) {
            // The dialog is dismissed and the sticker view unlocked before the null check, so both
            // happen on failure as well as on success.
            this.progressDialog.dismiss();
            Amezing_ImageEditing2.this.stickerView.setLocked(false);
            // A failed write returns null: nothing is scanned or shared.
            if (file == null) {
                Toast.makeText(Amezing_ImageEditing2.this, "Image not saved", Toast.LENGTH_SHORT).show();
                return;
            }
            // The media scan runs asynchronously and reports to ScanCompletedEditingListener. The
            // share screen is started right away, without waiting for the scan, using request code
            // 1, which onActivityResult handles.
            MediaScannerConnection.scanFile(Amezing_ImageEditing2.this, new String[]{file.toString()}, null, new ScanCompletedEditingListener(this));
            Amezing_ImageEditing2.this.startActivityForResult(new Intent(Amezing_ImageEditing2.this, Amezing_ShareActivity.class), 1);
        }
    }
}
