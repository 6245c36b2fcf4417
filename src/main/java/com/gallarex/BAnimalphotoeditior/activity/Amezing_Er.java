package com.gallarex.BAnimalphotoeditior.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gallarex.BAnimalphotoeditior.R;
import com.gallarex.BAnimalphotoeditior.myTouch.TouchImageView1;
import com.gallarex.BAnimalphotoeditior.other.Amezing_BrushView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.ShareImageClickListener;
import unnamed.UndoStrokeClickListener;
import unnamed.ApplyOnStopSeekBarListener;
import unnamed.BrushApplyTask;
import unnamed.CropResultHolder;
import unnamed.EditorTouchListener;
import unnamed.ErZoomClickListener;
import unnamed.ErCancelDialogListener;
import unnamed.ErFinishRunnable;
import unnamed.ErResetDialogListener;
import unnamed.ErSelectModeListener;
import unnamed.FinishClickListener;
import unnamed.OffsetSeekBarListener;
import unnamed.RedoStrokeClickListener;
import unnamed.ResetConfirmClickListener;
import unnamed.LassoSeekBarListener;
import unnamed.SizeSeekBarListener;
import unnamed.ThresholdSeekBarListener;

public class Amezing_Er extends Activity {
    public static Bitmap stashedBitmap;
    public static final ScheduledExecutorService executor = Executors
            .newSingleThreadScheduledExecutor();

    // reference to the original image bitmap
    public Bitmap sourceBitmap = null;

    // reference to the bitmap fitted to the image container. This is the main
    // bitmap used in eraser and brush
    public Bitmap patternBitmap = null;

    // reference to the bitmap which is rendered on screen and edited by the
    // user
    public Bitmap editBitmap = null;
    public MaterialDialog waitDialog;
    // this bitmap holds the history of the pattern bitmap.
    public Bitmap historyBitmap = null;
    public Bitmap saveBitmap = null;
    public Canvas editCanvas;
    /**
     * From the code: 0 idle, 1 drawing with one pointer, 5 pan or zoom gesture.
     */
    public int touchState;// defination for touch states...possible values are 0, 1 and 5
    public CircleImageView magnifierImage;
    public RelativeLayout magnifierContainer;
    public ImageView cursorImage;
    public CheckBox magnifierCheck;

    public Uri imageUri;
    public String filePath;
    // brush size in bitmap pixels
    public int brushSize;
    public int density;
    public float touchOffsetY = 0;
    public ProgressBar progressBar;

    /**
     * 3 replaces matching colours across the whole bitmap, 4 flood-fills from the touched point,
     * and 7 cuts the image to a lasso path.
     */
    public int mode = 1;// defines the mode. Possible values are 1,2,3,4,7
    // 1 : Eraser, 2 : Brush
    public int pointLimit = 20;

    public int containerWidth;
    public int containerHeight;
    public Point screenSize; // would hold the screen dimensions like height and width.

    public Amezing_BrushView brushView;// defines the brush view drawn during touch
    // move
    public LinearLayout thresholdContainer, lassoContainer;
    // defines the container which would hold the thresh hold seekBar
    // and the lasso seekBar
    public LinearLayout widthContainer;// defines the container which would hold the
    // brush width seekBar

    public int maxOffset = 250; // defines the offset of the brush from the touch point

    public LinearLayout mainLayout; // refernce for the main container
    public RelativeLayout headerLayout;
    public LinearLayout bottomBar, bottomBar1; // bottom toolbar
    public RelativeLayout imageContainer; // container for the image

    public boolean saveRequested;
    /**
     * True when patternBitmap was scaled down from sourceBitmap.
     */
    public boolean isScaledBitmap;

    public boolean zoomMode = false;

    public TouchImageView1 imageView;// defination for touch supported ImageView

    public ImageView resetButton, shareButton, undoButton, redoButton, eraseButton,
            zoomButton;

    public TextView offsetText; // defines the text view to show offset message below
    // brush preview image

    public float brushWidthDp = 70; // defines the brush width in Dps
    public SeekBar offsetSeekBar = null,
            lassoSeekBar = null;
    public SeekBar thresholdSeekBar = null,
            widthSeekBar = null,
            smoothSeekBar = null;

    /**
     * Maximum per-channel difference used by isColorSimilar. The threshold bar runs from 0 to 50.
     */
    public int threshold = 50;// the threshold value of the bitmap

    public int widthOffset = 0;

    /**
     * Beyond this many strokes the oldest is baked into historyBitmap and can no longer be undone.
     */
    public int historyLimit = 10; // define history Limit
    public Vector<Integer> historyBrushSizes = new Vector<Integer>();// A vector
    // array of integers to
    // hold the brush size
    // of the drawn strokes
    public Vector<Integer> historyModes = new Vector<Integer>();// A vector array of
    // integers to hold the
    // mode (1 erase,
    // 2 brush,
    // 6 fill,
    // 7 lasso)
    public ArrayList<Path> historyPaths = new ArrayList<Path>();// An arrayList to
    // hold the drawn paths
    public Path currentPath;
    public boolean loadFromStorage;
    /**
     * Redo Stacks
     */
    public Vector<Integer> redoBrushSizes = new Vector<Integer>();// A vector array of
    // integers to hold
    // the brush size of
    // the undone strokes
    public Vector<Integer> redoModes = new Vector<Integer>();// A vector array of
    // integers to hold the
    // mode of the undone strokes
    public ArrayList<Path> redoPaths = new ArrayList<Path>();// An arrayList to hold the
    // undone paths

    public boolean fillPending;
    /**
     * Fill seed, in bitmap coordinates.
     */
    public int seedX;
    public int seedY;

    public static void forwardLockInput(Amezing_Er wizard) {
        wizard.lockInput();
    }

    public final void pushStroke() {
        // check stack size
        if (historyPaths.size() >= historyLimit) {
            redrawHistoryIntoBitmap();

            historyFillPoints.remove(0);
            historyPaths.remove(0);
            historyModes.remove(0);
            historyBrushSizes.remove(0);
        }

        if (historyPaths.size() == 0) {
            // enable undo button
            undoButton.setEnabled(true);

            // disables redo button
            redoButton.setEnabled(false);
        }

        // save the mode..used while redrawing..Mode for Brush
        if (mode == 1) {
            // Modes 3 and 4 are both stored as 6, since both are replayed from recorded fill
            // points rather than from the path. mode must be 1, 2, 3, 4 or 7 here; any other value
            // adds no mode entry while the other lists still grow.
            historyModes.add(1);
        }

        // Mode for smooth brush
        else if (mode == 2)
            historyModes.add(2);

        // Mode for color fill
        else if (mode == 4 || mode == 3)
            historyModes.add(6);

        else if (mode == 7) {
            // add an identifier in path station
            historyModes.add(7);
        }

        // save the brush size
        historyBrushSizes.add(brushSize);

        // save the path
        historyPaths.add(currentPath);

        // create new Path
        currentPath = new Path();

        // The current path and fill set are replaced with new objects rather than reset, because
        // the history lists now hold references to the old ones.
        historyFillPoints.add(currentFillPoints);
        // create new set for fillPoints
        currentFillPoints = new Vector<Point>();
    }

    /**
     * Blocks all touches on the window and hides the threshold bar, then runs BrushApplyTask 100
     * ms later on this thread's Handler. Touches stay blocked until FLAG_NOT_TOUCHABLE is cleared
     * again.
     */
    public final void lockInput() {
        // hide the containers
        thresholdContainer.setVisibility(View.GONE);

        // lock the touch
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        thresholdSeekBar.setEnabled(false);

        // apply brushing in background using Handler and Runnable
        new Handler().postDelayed(new BrushApplyTask(this), 100);
    }

    // apply the stroke
    public final void applyEraseStroke() {
        // create a temporary mutable bitmap
        Bitmap tmpBitmap = editBitmap.copy(editBitmap.getConfig(), true);

        // now create a new canvas to draw on this bitmap
        Canvas c1 = new Canvas(tmpBitmap);

        // now draw the editBitmap on c1
        c1.drawBitmap(editBitmap, 0, 0, null);

        // now clear the edit canvas
        editCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // now draw the tmp bitmap with clipping region
        Paint p2 = new Paint();
        // Lasso cut: the canvas is cleared, the closed path is filled with the default paint, and
        // the copy is drawn with SRC_IN so only pixels inside the path remain.
        p2.setAntiAlias(true);
        editCanvas.drawPath(currentPath, p2);
        p2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        editCanvas.drawBitmap(tmpBitmap, 0, 0, p2);

        imageView.invalidate();
    }

    public final void dismissWaitDialog() {

        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    public boolean strokeHasPixels;
    public boolean pointLimitReached;
    public float blurRadius = 1.0F;
    public int touchMode = 1;
    public float touchX = 0;
    public float touchY = 0;

    /**
     * Draws the stroke in progress straight onto editBitmap for live feedback; redrawAll later
     * replaces it with the history replay. The mask filter softens the edge, with radius
     * blurRadius (1) when CropResultHolder.blurLevel is 100 and 20 otherwise.
     */
    public final void drawCurrentStroke() {
        Paint currentPaint = new Paint();
        if (CropResultHolder.blurLevel == 100) {
            currentPaint.setMaskFilter(new BlurMaskFilter(blurRadius,
                    BlurMaskFilter.Blur.NORMAL));
        } else {
            currentPaint.setMaskFilter(new BlurMaskFilter(20, BlurMaskFilter.Blur.NORMAL));
        }

        if (mode == 1) {
            // draw the current Path
            currentPaint.setStrokeWidth(brushSize);
            currentPaint.setColor(Color.TRANSPARENT);
            currentPaint.setStyle(Paint.Style.STROKE);
            currentPaint.setAntiAlias(true);
            currentPaint.setStrokeJoin(Paint.Join.ROUND);
            currentPaint.setStrokeCap(Paint.Cap.ROUND);
            // SRC with a transparent colour writes alpha 0 rather than blending, so pixels under
            // the stroke are cleared.
            currentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        } else if (mode == 2) {
            currentPaint.setStrokeWidth(brushSize);
            currentPaint.setStyle(Paint.Style.STROKE);
            currentPaint.setAntiAlias(true);
            currentPaint.setStrokeJoin(Paint.Join.ROUND);
            currentPaint.setStrokeCap(Paint.Cap.ROUND);

            BitmapShader fillBMPshader = new BitmapShader(
                    patternBitmap,
                    android.graphics.Shader.TileMode.REPEAT,
                    android.graphics.Shader.TileMode.REPEAT);
            currentPaint.setColor(Color.WHITE);
            currentPaint.setShader(fillBMPshader);
        }
        editCanvas.drawPath(currentPath, currentPaint);

        imageView.invalidate();
    }

    public void resetToDefaultMode() {
        setCursorImage((int) brushWidthDp, 1);

        widthContainer.setVisibility(View.VISIBLE);
        thresholdContainer.setVisibility(View.GONE);
        lassoContainer.setVisibility(View.GONE);
        // mode is set to 1 before redrawAll so the brush-mode green overlay is not drawn back.
        if (mode == 2) {
            mode = 1;
            if (historyPaths.size() > 0) {
                redrawAll(false);
            }
        }
        zoomMode = false;
        mode = 1;
        brushView.setMode(1);
        brushView.invalidate();
    }


    /**
     * Returns null when the file is missing or cannot be decoded.
     */
    public Bitmap loadEditedBitmap() {
        Bitmap readBitmap = null;
        System.out.println("dhaka gatBmEditedfromInternalStorage");
        FileInputStream fis;
        try {
            fis = openFileInput("BITMAP_EDITED");
            readBitmap = BitmapFactory.decodeStream(fis);
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            System.out.println("dhaka FileNotFoundException");
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("dhaka IOException");
        }
        return readBitmap;
    }

    /**
     * Gets the translation offset of the actual image in screen coordinates
     *
     * @return The translation offset of the actual image in screen coordinates
     */
    public PointF getImageTranslation() {
        return imageView.getTransForm();
    }

    /**
     * Gets the current zoom level
     *
     * @return the current Zoom level
     */
    public float getImageZoom() {
        return imageView.getCurrentZoom();
    }

    public void bindViews() {
        // get the reference of mainLayOut
        mainLayout = (LinearLayout) findViewById(R.id.mainLayOut);

        // get the reference to brush width container
        widthContainer = (LinearLayout) findViewById(R.id.widthcontainer);

        // get the reference to smooth threshold container
        thresholdContainer = (LinearLayout) findViewById(R.id.thresholdcontainer);

        // lasso seek bar
        lassoContainer = (LinearLayout) findViewById(R.id.lassocontainer);

        thresholdContainer.setVisibility(View.GONE);

        lassoContainer.setVisibility(View.GONE);

        // get the reference for the ImageView
        imageView = (TouchImageView1) findViewById(R.id.drawingImageView);

        // get the reference for the brush container ImageView
        brushView = (Amezing_BrushView) findViewById(R.id.brushContainingView);

        // get the reference of header that is top nav bar
        headerLayout = (RelativeLayout) findViewById(R.id.Header);

        // get the reference of bottom bar
        bottomBar = (LinearLayout) findViewById(R.id.bottomBar);

        bottomBar1 = (LinearLayout) findViewById(R.id.bottomBar1);

        // get the reference for the image container
        imageContainer = (RelativeLayout) findViewById(R.id.imageViewContainer);

        // get the reference for the imageViews
        resetButton = (ImageView) findViewById(R.id.resetBtn);

        shareButton = (ImageView) findViewById(R.id.shareBtn);

        /* create instance of redo and undo buttons */
        undoButton = (ImageView) findViewById(R.id.undoBtn); // undo Button
        redoButton = (ImageView) findViewById(R.id.redoBtn); // redo Button

        /* get the instance of other buttons */
        eraseButton = (ImageView) findViewById(R.id.eraseBtn);

        // get the reference to imageView for the zoom mode button
        zoomButton = (ImageView) findViewById(R.id.zoomBtn);

        // get the reference to seekBars
        lassoSeekBar = (SeekBar) findViewById(R.id.lassoSeekBar);
        lassoSeekBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.progress_bar));

        offsetSeekBar = (SeekBar) findViewById(R.id.offsetSeekBar);
        offsetSeekBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.progress_bar));

        smoothSeekBar = (SeekBar) findViewById(R.id.smoothSeekBar);
        smoothSeekBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.progress_bar));

        widthSeekBar = (SeekBar) findViewById(R.id.widthSeekBar);
        widthSeekBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.progress_bar));

        thresholdSeekBar = (SeekBar) findViewById(R.id.thresholdSeekBar);
        thresholdSeekBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.progress_bar));

        // reference to the textView for the offset
        offsetText = (TextView) findViewById(R.id.ofsetText);
    }

    // prepares the bitmap to be saved
    public final void prepareSaveBitmap() {
        // if sourceBitmap and patternBitmap are different
        if (isScaledBitmap) { // image has been rescaled
            // create a dummy bitmap having editBitmap data on
            // sourceBitmap size
            Bitmap dummyBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(),
                    sourceBitmap.getHeight(), sourceBitmap.getConfig());

            // draw on this dummy bitmap
            Canvas drawer = new Canvas(dummyBitmap);

            // create paint for it
            Paint p = new Paint();

            // set color to white
            p.setColor(Color.argb(255, 255, 255, 255));

            // When the working bitmap was scaled down, erasure is carried back to full size
            // through a mask. White cut by the scaled-up edit bitmap with DST_OUT is opaque
            // exactly where the edit is transparent. Cutting that mask from the source again with
            // DST_OUT keeps the source only where the edit is opaque. Example: an edit pixel of
            // alpha 255 leaves mask alpha 0, so the full-resolution source pixel is kept.
            Rect srcRect = new Rect(0, 0,
                    editBitmap.getWidth(), editBitmap.getHeight());

            Rect dstRect = new Rect(0, 0,
                    sourceBitmap.getWidth(), sourceBitmap.getHeight());

            // now fill the the dummy bitmap with white color
            drawer.drawRect(dstRect, p);

            // now set the DST_OUT on paint and draw the editedBitmap
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

            // now draw the rescaled bitmap on it
            drawer.drawBitmap(editBitmap, srcRect, dstRect, p);

            // now erase the portion of the sourceBitmap using dummyBitmap
            // create a copy of EditedBitmap
            saveBitmap = null;
            saveBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(),
                    sourceBitmap.getHeight(), sourceBitmap.getConfig());

            // create an drawer for it
            Canvas drawer1 = new Canvas(saveBitmap);

            // now draw the source bitmap on it
            drawer1.drawBitmap(sourceBitmap, 0, 0, null);

            // create a new paint with DST_OUT options
            Paint p1 = new Paint();

            // set the paint to DST_OUT
            p1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

            // now drawer1 the required dummy bitmap on it
            drawer1.drawBitmap(dummyBitmap, 0, 0, p1);

        }
        // source and pattern bitmaps are the same
        else {
            // Without scaling the edit bitmap already has the source's resolution, so it is copied
            // as is.
            saveBitmap = null;

            saveBitmap = editBitmap.copy(editBitmap.getConfig(), true);

        }
    }

    public void redoStroke() {
        // Ignored while a touch is in progress. The newest redo entry moves back onto each history
        // list, in the same order as in undo, and the image is rebuilt. Using the last entry
        // disables redo.
        if (touchState != 0) {
            System.out.println("redoBtnClicked return");
            return;
        }
        fillPending = false;
        int index = redoPaths.size();
        // check whether the stack have some paths or not
        if (index == 0)
            return;
        if (index == 1)
            redoButton.setEnabled(false);

        int lastIndex = redoPaths.size() - 1;

        // retrieve last stroke and apply it to source
        historyFillPoints.add(redoFillPoints.remove(lastIndex));
        historyPaths.add(redoPaths.remove(lastIndex));
        historyModes.add(redoModes.remove(lastIndex));
        historyBrushSizes.add(redoBrushSizes.remove(lastIndex));

        // if undo button was disabled
        if (!undoButton.isEnabled())
            undoButton.setEnabled(true);

        redrawAll(false);
    }

    public void showResetConfirm() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Amezing_Er.this);
        alertDialog.setTitle("Warning!");
        alertDialog.setMessage("Progress will be lost. Are you sure?");
        alertDialog.setNeutralButton("No",
                new ErCancelDialogListener(Amezing_Er.this));
        alertDialog.setNegativeButton("Yes",
                new ErResetDialogListener(Amezing_Er.this));
        alertDialog.show();
    }

    /**
     * Handles the image picked from the camera or the gallery
     *
     * @param requestCode
     * @param resultCode
     * @param imageReturnedIntent image data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 2:
                    // result from camera

                    if (resultCode == RESULT_OK) {
                        if (sourceBitmap != null) {

                            // reclaim the space by recycling the previous
                            // created bitmap
                            sourceBitmap.recycle();
                            sourceBitmap = null;
                        }

                        // The camera result carries the image as the "data" extra.
                        sourceBitmap = (Bitmap) imageReturnedIntent.getExtras().get(
                                "data");
                        loadFromStorage = false;
                        reloadImage();
                    }
                    break;

                case 1:
                    // result from gallery

                    if (resultCode == RESULT_OK) {
                        imageUri = imageReturnedIntent.getData();

                        filePath = getRealPathFromUri(Amezing_Er.this, imageUri);
                        // use contentResolver to read the image from this
                        // path

                        // The stream is opened first, so an unreadable pick leaves the current
                        // image in place. Old bitmaps are recycled before decoding, so the
                        // previous and new images are not held at once.
                        try (InputStream imageStream = getContentResolver().openInputStream(imageUri)) {
                            if (sourceBitmap != null) {
                                sourceBitmap.recycle();
                                sourceBitmap = null;
                            }
                            if (patternBitmap != null) {
                                patternBitmap.recycle();
                                patternBitmap = null;
                            }

                            if (editBitmap != null) {
                                editBitmap.recycle();
                                editBitmap = null;
                            }

                            sourceBitmap = BitmapFactory.decodeStream(imageStream);
                            Bitmap old = sourceBitmap;
                            Matrix matrix = new Matrix();
                            System.out.println("dhaka before setBitMap");
                            // The decoded image is rotated by the orientation stored for it.
                            matrix.postRotate(getImageOrientation(getBaseContext(),
                                    imageReturnedIntent.getData()));
                            sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                                    sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                                    matrix, true);
                            loadFromStorage = false;
                            reloadImage();
                        } catch (IOException e) {
                            System.out.println("dhaka before FileNotFoundException");
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // get the window of activity
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.amezing_activity_eraser);
        magnifierImage = (CircleImageView) findViewById(R.id.imageMag);
        magnifierContainer = (RelativeLayout) findViewById(R.id.relMag);
        cursorImage = (ImageView) findViewById(R.id.imageStroke);
        magnifierCheck = (CheckBox) findViewById(R.id.checkbox);

        // lock portrait mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // create instance of the percentage loader bar
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        // initialize the strokeBuffer
        initStrokeBuffers();

        // bind all views from layout files to here
        bindViews();

        // layout all the tool bars as per screen
        layoutToolbars();

        // bind click listeners
        bindClickListeners();

        // reset the imageView
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }

        // retrieve a copy of the cropped image: onDestroy recycles sourceBitmap
        sourceBitmap = CropResultHolder.croppedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // reloadImage needs the container size set by layoutToolbars and the views bound by
        // bindViews. initStrokeBuffers must already have created currentPath.
        loadFromStorage = false;

        // now load the image
        reloadImage();


        // init the brush view
        setBrushPosition(screenSize.x / 2, screenSize.y / 2);

        // register on touch listener of eraser
        imageView.setOnTouchListener(new EditorTouchListener(Amezing_Er.this));

        // bind the onBackPressed Listener to exit the activity
        findViewById(R.id.back).setOnClickListener(
                new FinishClickListener(Amezing_Er.this));

        // =========================== Set up the seekbar
        // ===========================
        // setup the smooth seekBar
        smoothSeekBar.setMax(99);
        smoothSeekBar.setProgress(20); // default : 20
        smoothSeekBar
                .setOnSeekBarChangeListener(new ThresholdSeekBarListener(
                        Amezing_Er.this));

        // setup the width Seek bar
        widthSeekBar.setMax(100);
        // The width bar holds the brush width minus 20, so 70 dp gives progress 50.
        widthSeekBar.setProgress((int) (brushWidthDp - 20));
        setCursorImage((int) brushWidthDp, 1);
        widthSeekBar
                .setOnSeekBarChangeListener(new SizeSeekBarListener(
                        Amezing_Er.this));

        // setup the offset seekBar
        offsetSeekBar.setMax(350);
        // The offset and lasso bars both start at maxOffset (250) out of 350.
        offsetSeekBar.setProgress(maxOffset);
        offsetSeekBar
                .setOnSeekBarChangeListener(new OffsetSeekBarListener(
                        Amezing_Er.this));

        // setup the lasso seek bar
        lassoSeekBar.setMax(350);
        lassoSeekBar.setProgress(maxOffset);
        lassoSeekBar
                .setOnSeekBarChangeListener(new LassoSeekBarListener(
                        Amezing_Er.this));

        // setup the threshold seekBar
        thresholdSeekBar.setMax(50);
        thresholdSeekBar.setProgress(25); // default : 25
        thresholdSeekBar
                .setOnSeekBarChangeListener(new ApplyOnStopSeekBarListener(
                        Amezing_Er.this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        System.out.println("dhaka:onDestroy");

        // A forced redraw rebuilds editBitmap without the brush-mode overlay. The file written as
        // BITMAP_EDITED, which loadEditedBitmap reads back, then holds the plain result. The
        // bitmaps are recycled only after saving.
        redrawAll(true);

        // save the edited bitmap
        saveBitmapToInternalStorage(editBitmap);

        // reclaim the used spaces

        if (historyBitmap != null) {
            historyBitmap.recycle();
            historyBitmap = null;
        }

        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }

        if (patternBitmap != null) {
            patternBitmap.recycle();
            patternBitmap = null;
        }

        if (editBitmap != null) {
            editBitmap.recycle();
            editBitmap = null;
        }

        if (saveBitmap != null) {
            saveBitmap.recycle();
            saveBitmap = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // destroy the dialogs to prevent them from leaking
        dismissWaitDialog();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        System.out.println("dhaka:onSaveInstanceState");
    }

    @Override
    public void onStop() {
        super.onStop();

        System.out.println("dhaka:onStop");
    }

    public void clearAllHistory() {
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        historyFillPoints.clear();
        redoFillPoints.clear();

        historyPaths.clear();
        historyBrushSizes.clear();
        historyModes.clear();

        redoPaths.clear();
        redoBrushSizes.clear();
        redoModes.clear();
    }

    public void clearRedoHistory() {
        // Called when a new stroke or fill starts, since redo entries no longer follow on from the
        // current history.
        redoButton.setEnabled(false);
        redoFillPoints.clear();
        redoPaths.clear();
        redoBrushSizes.clear();
        redoModes.clear();
    }

    /**
     * Loads the image into editor Reinitializes all the paths and history
     */
    public void reloadImage() {
        // Cleared first because fitBitmapToView sets it only when it actually scales.
        isScaledBitmap = false;

        // create an instance of the patternBitmap

        if (patternBitmap != null) {
            patternBitmap.recycle();
            patternBitmap = null;
        }

        if (editBitmap != null) {
            editBitmap.recycle();
            editBitmap = null;
        }

        if (editCanvas != null) {
            editCanvas = null;
        }

        // containerWidth and containerHeight must already be set by layoutToolbars.
        patternBitmap = fitBitmapToView(true);
        // historyBitmap is the base that redrawAll starts from. With loadFromStorage it is the
        // last saved edit, or the fitted image when nothing can be read.
        if (loadFromStorage) {
            Bitmap bitmap = loadEditedBitmap();
            if (bitmap != null) {
                historyBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                bitmap.recycle();
            } else {
                historyBitmap = patternBitmap.copy(Bitmap.Config.ARGB_8888,
                        true);
            }
        } else {
            // create a new instance of the historyBitmap and patternBitmap
            historyBitmap = patternBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        // editBitmap is a separate mutable bitmap. Strokes are drawn on it, and redrawAll rebuilds
        // it from historyBitmap.
        editBitmap = Bitmap.createBitmap(historyBitmap.getWidth(),
                historyBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        editCanvas = new Canvas(editBitmap);
        editCanvas.drawBitmap(historyBitmap, 0, 0, null);
        imageView.setImageBitmap(editBitmap);

        // A new image drops all undo and redo entries, whose coordinates refer to the old bitmap.
        clearAllHistory();

        resetToDefaultMode();

    }

    public void bindClickListeners() {
        // Attach the on click listeners

        shareButton.setOnClickListener(new ShareImageClickListener(
                Amezing_Er.this));

        findViewById(R.id.lin_undo).setOnClickListener(new UndoStrokeClickListener(Amezing_Er.this));
        findViewById(R.id.lin_redo).setOnClickListener(new RedoStrokeClickListener(Amezing_Er.this));
        findViewById(R.id.lin_reset).setOnClickListener(new ResetConfirmClickListener(Amezing_Er.this));
        findViewById(R.id.lin_eraser).setOnClickListener(new ErSelectModeListener(Amezing_Er.this));
        findViewById(R.id.lin_zoom).setOnClickListener(new ErZoomClickListener(Amezing_Er.this));
    }

    /**
     * Layouts all tool bars as per screen dimensions
     */
    public void layoutToolbars() {

        Display display = getWindowManager().getDefaultDisplay();
        // find the height and width of default display
        // set the above values in screenSize object
        screenSize = new Point();
        display.getSize(screenSize);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Density is truncated to an int, e.g. 2.625 becomes 2, so every dp size below uses only
        // the whole part.
        density = (int) dm.density;
        touchOffsetY = density * 66;

        Rect rectgle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);

        // layout the imageView container
        imageContainer.getLayoutParams().height = screenSize.y
                - (headerLayout.getLayoutParams().height
                + bottomBar.getLayoutParams().height + bottomBar1
                .getLayoutParams().height);

        // The progress bar is placed as if it were 66 dp wide, centred in the image container.
        progressBar.setTranslationX(screenSize.x / 2 - 33
                * density);
        progressBar.setTranslationY(imageContainer.getLayoutParams().height
                / 2 - 33 * density);

        // update the containerWidth and ContainerHeight values
        containerWidth = screenSize.x;
        // These bound the fitted image in fitBitmapToView.
        containerHeight = imageContainer.getLayoutParams().height;

        // set the width for the widthSeekBar and the offsetSeekBar
        int seekBarsWidth = screenSize.x - (density * 55 + density * 50);
        ((LinearLayout.LayoutParams) widthSeekBar
                .getLayoutParams()).width = seekBarsWidth / 2;
        ((LinearLayout.LayoutParams) offsetSeekBar
                .getLayoutParams()).width = seekBarsWidth / 2;
        // Screen width minus 80 dp, capped at 350 dp. Example: 1080 px at density 3 gives 1080 -
        // 240 = 840 px, which is 280 dp and under the cap.
        int thresholdSeekBarWidth = screenSize.x - 16 * 5 * density;

        if (thresholdSeekBarWidth / density > 350) {
            thresholdSeekBarWidth = 350 * density;

        }
        // layout the thresholdSeek Bar
        LinearLayout.LayoutParams thresholdParams = (LinearLayout.LayoutParams) thresholdSeekBar
                .getLayoutParams();
        thresholdParams.width = thresholdSeekBarWidth;
        thresholdSeekBar.setLayoutParams(thresholdParams);
        // layout the four Imageviews on top header such that even spaces are
        // reserved for them
        LinearLayout.LayoutParams resetParams = (LinearLayout.LayoutParams) resetButton
                .getLayoutParams();
        // The four header buttons each take one sixth of the screen width, less widthOffset.
        resetParams.width = screenSize.x / 6 - widthOffset;
        resetButton.setLayoutParams(resetParams);
        LinearLayout.LayoutParams undoParams = (LinearLayout.LayoutParams) undoButton
                .getLayoutParams();
        undoParams.width = screenSize.x / 6 - widthOffset;
        undoButton.setLayoutParams(undoParams);
        LinearLayout.LayoutParams redoParams = (LinearLayout.LayoutParams) redoButton
                .getLayoutParams();
        redoParams.width = screenSize.x / 6 - widthOffset;
        redoButton.setLayoutParams(redoParams);
        LinearLayout.LayoutParams shareParams = (LinearLayout.LayoutParams) shareButton
                .getLayoutParams();
        shareParams.width = screenSize.x / 6 - widthOffset;
        shareButton.setLayoutParams(shareParams);

        // Bottom Bar1
        // layout the eraser and zoom imageViews on bottom header
        LinearLayout.LayoutParams eraseParams = (LinearLayout.LayoutParams) eraseButton
                .getLayoutParams();
        eraseParams.width = screenSize.x / 5;
        eraseButton.setLayoutParams(eraseParams);
        LinearLayout.LayoutParams zoomParams = (LinearLayout.LayoutParams) zoomButton
                .getLayoutParams();
        zoomParams.width = screenSize.x / 5;
        zoomButton.setLayoutParams(zoomParams);
    }

    /**
     * Prepares the edited bitmap for saving and shows the wait dialog
     */
    public void shareImage() {
        // Ignored during a touch. In brush mode the overlay is removed by a forced redraw before
        // saveBitmap is built, then put back for display.
        if (touchState != 0) {
            System.out.println("shareBtnClicked return");
            return;
        }
        if (mode == 2) {
            // redraw all without invalidating
            redrawAll(true);

            prepareSaveBitmap();

            // create a temporary bitmap of the edited image
            Bitmap tmpBitmap = editBitmap.copy(editBitmap.getConfig(),
                    false);
            editCanvas.drawBitmap(patternBitmap, 0, 0, null);
            editCanvas.drawColor(Color.argb(150, 0, 255, 20));
            // now draw the temp bitmap over the pattern
            editCanvas.drawBitmap(tmpBitmap, 0, 0, null);
        } else {
            prepareSaveBitmap();
        }

        // show the progress bar
        progressBar.setVisibility(View.VISIBLE);
        saveRequested = false;

        MaterialDialog.Builder alertDialog = new MaterialDialog.Builder(Amezing_Er.this);
        alertDialog.title("Please Wait");
        alertDialog.content("Image is saving");
        alertDialog.progress(true, 0);
        waitDialog = alertDialog.build();
        waitDialog.show();
        // handle the post onSaveCompleted tasks
        new Handler().postDelayed(new ErFinishRunnable(Amezing_Er.this),
                1000);
    }

    /**
     * Undoes the last stroke
     */
    public void undoStroke() {
        // Undo is ignored unless no touch is active (touchState 0). The newest entry of each
        // history list moves to the matching redo list and the image is rebuilt from
        // historyBitmap. Entries already baked there cannot be undone.
        if (touchState != 0) {
            System.out.println("undoBtnClicked return");
            return;
        }
        fillPending = false;
        int index = historyPaths.size();
        // check whether the stack have some paths or not
        if (index == 0)
            return;
        if (index == 1)
            undoButton.setEnabled(false);

        int lastIndex = historyPaths.size() - 1;

        // retrieve last stroke and apply it to source
        redoFillPoints.add(historyFillPoints.remove(lastIndex));
        redoPaths.add(historyPaths.remove(lastIndex));
        redoModes.add(historyModes.remove(lastIndex));
        redoBrushSizes.add(historyBrushSizes.remove(lastIndex));

        // if redo button was disabled
        if (!redoButton.isEnabled())
            redoButton.setEnabled(true);

        redrawAll(false);
    }

    public void undoFloodFill() {
        // Acts only if the newest entry is a fill (6). Each recorded pixel is restored from
        // patternBitmap into editBitmap. The entry is dropped rather than moved to redo. History
        // must not be empty.
        int lastIndex = historyPaths.size() - 1;
        int mode = historyModes.get(lastIndex);
        if (mode == 6) {
            Vector<Point> fillPoints = historyFillPoints.get(lastIndex);
            for (int i = 0; i < fillPoints.size(); i++) {
                Point p = fillPoints.get(i);
                editBitmap
                        .setPixel(p.x, p.y, patternBitmap.getPixel(p.x, p.y));
            }

            historyFillPoints.remove(lastIndex);
            historyPaths.remove(lastIndex);
            historyModes.remove(lastIndex);
            historyBrushSizes.remove(lastIndex);
        }
    }

    /**
     * Applies the new brush offset based on seekbar progress
     */
    public void applyBrushSize() {
        // Moves the preview by the change in offset. Example: going from 250 to 300 moves centerY
        // down by 50.
        int max = maxOffset;

        // move the brush by the change of the offset
        brushView.centerY += (max - brushView.offset);
        brushView.offset = max;

        // update the stroke
        brushView.invalidate();
    }

    /**
     * Applies new brush radius /size of the brush based on width chosen by user
     */
    public void applyBrushRadius() {
        // now set the radius of the brush
        brushView.radius = brushWidthDp / 2;
        // update the stroke
        brushView.invalidate();
    }

    public void enterZoomMode() {
        zoomMode = true;

        // enable brush view without offset
        brushView.setMode(0);

        // update the stroke
        brushView.invalidate();
    }

    /**
     * Returns the MediaStore DATA column of the first row for the given content Uri, or null when
     * the provider has no such row or column.
     */
    public String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int column_index = cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA);
            return column_index < 0 ? null : cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static void forwardFloodFill(Amezing_Er wizard, Bitmap b, Point node,
                                        int targetColor, int replacementColor) {
        wizard.floodFill(b, node, targetColor, replacementColor);
    }

    public static void forwardTouch(Amezing_Er wizard, View v, MotionEvent event) {
        wizard.onDrawTouch(v, event);
    }

    /**
     * In zoom mode, or with more than one pointer, the event goes to the image view for pan and
     * zoom (touchState 5). A single pointer draws (touchState 1), and up returns to 0. Once
     * pointLimit move points have been recorded, extra pointers no longer cancel the stroke.
     */
    public final void onDrawTouch(View v, MotionEvent event) {
        // handle the touch to draw lines on editedBitmap

        int action = event.getAction();
        // check for multiple touches. In case of multiple touches we shall
        // simply
        // send the touch events to image view...Touch events are processed
        // asynchronously.
        if ((zoomMode) || (event.getPointerCount() != 1 && !pointLimitReached)) {
            // check if action is down
            if (pointCount > 0) {
                // A second finger mid-stroke abandons the stroke. redrawAll discards what
                // drawCurrentStroke painted directly on editBitmap, and the path is reset so the
                // next stroke starts empty.
                if ((mode == 1 || mode == 2)) {
                    // reset the last path and fillPoints and redraw all
                    redrawAll(false);
                    currentPath.reset();
                } else if (mode == 7) {
                    brushView.lassoPath.reset();
                    brushView.invalidate();

                }
                pointCount = 0;
            }
            imageView.onTouchEvent(event);
            touchState = 5; // possible values of touchState are 0, 1, 5

        } else if (action == MotionEvent.ACTION_DOWN) {
            // Starts false, so a stroke that never lands inside the bitmap is not pushed to
            // history.
            strokeHasPixels = false;
            imageView.onTouchEvent(event);
            touchState = 1;
            pointCount = 0;
            pointLimitReached = false;

            if (mode == 1 || mode == 2 || mode == 7) {
                // create a new path and set its translation
                beginStroke(((TouchImageView1) v), editBitmap, event.getX(),
                        event.getY());
            }

            if (mode == 7) {
                brushView.startPath(event.getX(), event.getY());
            }

            setBrushPosition(event.getX(), event.getY());

        } else if (action == MotionEvent.ACTION_MOVE) {

            // create magnifying glass

            if (magnifierCheck.isChecked()) {
                try {
                    magnifierContainer.setVisibility(View.VISIBLE);
                    v.setDrawingCacheEnabled(true);
                    v.buildDrawingCache();
                    Bitmap imgMagnifier = v.getDrawingCache();

                    // The magnifier crops a 150x150 square of the view's drawing cache centred on
                    // the brush point. That point sits above the finger by the brush offset
                    // (touchMode 1) or by touchOffsetY (touchMode 2). Example: touch (300, 600)
                    // with offset 250 gives crop origin (225, 275). touchX and touchY are updated
                    // further down, so this uses the previous move's position.
                    float newtouchX = touchX - 75;
                    float newTouchY = 0;
                    if (touchMode == 1) {
                        newTouchY = touchY - 75 - brushView.offset;
                    } else if (touchMode == 2) {
                        newTouchY = touchY - 75 - touchOffsetY;
                    }
                    Matrix matrix = new Matrix();
                    matrix.postScale(1, 1);
                    int base = 150;
                    final int circle_size = base;
                    // createBitmap throws when the square reaches past the cache edges. The catch
                    // then keeps the previous magnifier image.
                    Bitmap resizedBitmap = Bitmap.createBitmap(imgMagnifier,
                            Math.round(newtouchX), Math.round(newTouchY),
                            circle_size, circle_size, matrix, true);
                    magnifierImage.setImageBitmap(resizedBitmap);
                    magnifierImage.invalidate();
                    v.destroyDrawingCache();
                    v.setDrawingCacheEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (touchState == 1) {
                touchX = event.getX();
                touchY = event.getY();

                // update the lasso path
                if (mode == 7) {
                    brushView.addPathPoint(event.getX(), event.getY());
                }

                // update the brush view position
                setBrushPosition(touchX, touchY);

                if (mode == 1 || mode == 2 || mode == 7) {
                    extendStroke((TouchImageView1) v, editBitmap, touchX, touchY);

                    if (mode != 7)
                        // now draw the current path
                        drawCurrentStroke();
                }

            }
        } else if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_POINTER_UP) {
            if (touchState == 1) {
                // Flood fill always starts with the threshold reset to 25, whatever the seek bar
                // showed.
                if (mode == 4) {
                    threshold = 25;
                    thresholdSeekBar.setProgress(threshold);
                    float touchx = event.getX();
                    float touchy = event.getY();
                    applyFloodFill(touchx, touchy);
                } else if (mode == 3) {
                    float touchx = event.getX();
                    float touchy = event.getY();
                    floodFillAt(touchx, touchy);
                } else if ((mode == 1 || mode == 2 || mode == 7)
                        && (pointCount > 0)) {

                    // The lasso preview outline is cleared. The bitmap is cut to the path only if
                    // some point landed inside it.
                    if (mode == 7) {
                        // clear the lasso path
                        brushView.lassoPath.reset();
                        brushView.invalidate();

                        if (strokeHasPixels)
                            applyEraseStroke();
                    }

                    // push the stroke only if it touched the bitmap
                    if (strokeHasPixels) {
                        pushStroke();

                    }

                }
            }
            pointLimitReached = false;
            pointCount = 0;
            touchState = 0;
        }

        // The magnifier is hidden and touchState reset on every up, including ups that arrive
        // during zoom handling.
        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_POINTER_UP) {
            magnifierContainer.setVisibility(View.GONE);
            touchState = 0;
        }
    }

    /**
     * sets the cursor as per the brush size and mode set
     *
     * @param size : size to specify the width and height of the image that would
     *             act as a brush.
     * @param type : mode that specifies to which cursor to use as brush preview. 1-
     *             filled red circle 2- red circle outline with cross lines
     */
    public void setCursorImage(int size, int type) {

        // Type 1 is a filled circle of diameter size, doubled on screens smaller than large, so 70
        // becomes 140 px. Type 2 ignores size and always draws at 70 px.
        Bitmap bmp = null;
        switch (type) {
            case 1:
			/* draw a circle having radius half of that of size */
                // create a new bitmap
                bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                // now create Canvas to draw the bitmap
                Canvas c = new Canvas(bmp);

                // now create the paint to paint the cursor
                Paint p = new Paint();
                // use red color for the cursor
                p.setAntiAlias(true);
                p.setColor(Color.argb(200, 255, 0, 0));
                c.drawCircle(size / 2, size / 2, size / 2, p);
                if (!isLargeScreen(getApplicationContext())) {
                    Matrix matrix = new Matrix();
                    final float X_MAGNIFICATION = 2;
                    final float Y_MAGNIFICATION = 2;
                    matrix.postScale(X_MAGNIFICATION, Y_MAGNIFICATION);
                    bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix,
                            true);
                }

                break;

            case 2:
			/* draw a red circle outline crossed by a horizontal and a vertical line */
                size = 70;

                // create a new bitmap
                bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

                // now create Canvas to draw the bitmap
                Canvas c1 = new Canvas(bmp);

                // now create the paint to paint the cursor
                Paint p1 = new Paint();

                // use red color
                p1.setColor(Color.argb(200, 255, 0, 0));

                // now set stroke and stroke width
                p1.setStyle(Paint.Style.STROKE);
                p1.setStrokeWidth(4);
                p1.setAntiAlias(true);

                // now draw the circle
                c1.drawCircle(size / 2, size / 2, (size / 2) - 2, p1);

                // now draw a horizontal and a vertical line passing through the
                // center
                // first use stroke width of 1
                p1.setStrokeWidth(1);
                c1.drawLine(0, size / 2, size, size / 2, p1);
                c1.drawLine(size / 2, 0, size / 2, size, p1);
                break;
        }

        cursorImage.setImageBitmap(bmp);

        // invalidate the cursorImageView
        cursorImage.invalidate();
    }

    /**
     * Resets the brush offset to maxOffset and centres the preview on the finger. The stroke
     * itself is mapped maxOffset pixels higher in beginStroke and extendStroke.
     */
    public void setBrushPosition(float x, float y) {
        // now set the offset of the current path
        brushView.offset = maxOffset;

        // now set the Translation of the current path
        brushView.centerX = x;
        brushView.centerY = y;

        // set the brush radius/size of the brush view
        // note that draw function of brushView uses this brush size
        brushView.radius = brushWidthDp / 2;
        // invalidate the brush view
        brushView.invalidate();
    }

    /**
     * @param isOutOfBound not used
     * @return A rescaled bitmap that fills the Image View container, or the
     * source bitmap if the rescaled one would be larger
     */
    public Bitmap fitBitmapToView(boolean isOutOfBound) {

        // Get current dimensions of vieww
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();

        float newWidth = width;
        float newHeight = height;

        // Landscape images are fitted to the container width, others to its height. Example:
        // 2000x1000 in a 1080-wide container gives 1080x540. If either fitted side would exceed
        // the source, the source object itself is returned. patternBitmap and sourceBitmap are
        // then the same bitmap, and isScaledBitmap stays false.
        if (width > height) {
            newWidth = containerWidth;
            newHeight = (newWidth * height) / width;
        } else {
            newHeight = containerHeight;
            newWidth = (newHeight * width) / height;
        }

        // resize the image only if it would not get larger than the source
        if ((newWidth > width) || (newHeight > height)) {
            // resized image is out of bond
            return sourceBitmap;
        }

        // first create an empty bitmap of this dimensions
        Bitmap resizedBitmap = Bitmap.createBitmap((int) newWidth,
                (int) newHeight, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(resizedBitmap);

        // now create a scale matrix
        final float scaleFactor = newWidth / (float) width;
        Matrix tmpMatrix = new Matrix();

        // In both branches scaleFactor equals newHeight / height, so this vertical shift is zero
        // apart from rounding.
        tmpMatrix.postTranslate(0, (newHeight - (height * scaleFactor)) / 2);
        tmpMatrix.preScale(scaleFactor, scaleFactor);

        // set the Bitmap to be filtered

        Paint p = new Paint();
        p.setFilterBitmap(true);

        // now draw the scaled bitmap on this bitmap
        c.drawBitmap(sourceBitmap, tmpMatrix, p);

        // Tells prepareSaveBitmap to map edits back to the source size.
        isScaledBitmap = true;

        return resizedBitmap;
    }

    /**
     * The brush is drawn maxOffset pixels above the finger, so y is shifted by that amount before
     * mapping to bitmap coordinates with xx = (x - tx) / zoom. Example: x 500, tx 100, zoom 2
     * gives 200. Starting any stroke empties the redo stack.
     */
    public final void beginStroke(TouchImageView1 view, Bitmap bitmap, float x, float y) {

        float zoom = getImageZoom();
        float newTouchY = y - maxOffset;

        if (redoPaths.size() > 0) {
            clearRedoHistory();
        }

        // now obtain image translation offsets
        PointF translate = getImageTranslation();

        // now find the corresponding axis on actual bitmap
        int xx = (int) ((x - translate.x) / zoom);
        int yy = (int) ((newTouchY - translate.y) / zoom);

        currentPath.moveTo(xx, yy);
        if (mode == 7) {
            // The lasso's first point is kept in bitmap coordinates.
            erasePivotX = xx;
            erasePivotY = yy;
        }
        // Brush width is in screen pixels, so dividing by zoom keeps the on-screen stroke width
        // constant. Example: 70 at zoom 2 is 35 bitmap pixels.
        brushSize = (int) (brushWidthDp / zoom);
    }

    public final void floodFillAt(float x, float y) {
        fillPending = false;
        float zoom = getImageZoom();
        // Colour-replace mode (3) shifts by touchOffsetY, not maxOffset. A transparent pixel under
        // the touch does nothing.
        float newTouchY = y - touchOffsetY;

        PointF translate = getImageTranslation();

        // find the corresponding axis on actual bitmap
        int xx = (int) ((x - translate.x) / zoom);
        int yy = (int) ((newTouchY - translate.y) / zoom);
        if (xx >= 0 && xx < editBitmap.getWidth() && yy >= 0
                && yy < editBitmap.getHeight()) {
            int sourceColor = editBitmap.getPixel(xx, yy);
            if (sourceColor == 0)
                return;
            seedX = xx;
            seedY = yy;
            // if color at selected location is not transparent then replace
            // the similar colors
            replaceColor(editBitmap, editBitmap.getPixel(xx, yy), 0);
            // replaceColor changes every similar pixel in the whole bitmap, connected or not. A
            // history entry is made only if at least one pixel changed.
            if (currentFillPoints.size() != 0) {
                // set pending true
                fillPending = true;

                if (redoPaths.size() > 0) {
                    clearRedoHistory();
                }

                Log.e("come from", "apply replace color");
                pushStroke();
            }

        }

    }

    // initialize the strokeBuffer
    public final void initStrokeBuffers() {
        // create a new path
        currentPath = new Path();
        currentFillPoints = new Vector<Point>();

    }

    /**
     * Returns the ORIENTATION column of the first row, or 0 (no turn) when the provider has no
     * such row or column.
     */
    public static int getImageOrientation(Context inContext, Uri inImage) {
        Cursor cursor = inContext.getContentResolver().query(inImage,
                new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
        if (cursor == null) {
            return 0;
        }

        try {
            if (cursor.moveToFirst() && cursor.getColumnCount() > 0) {
                return cursor.getInt(0);
            } else {
                return 0;
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Bakes the oldest history entry (index 0) permanently into historyBitmap so it can be dropped
     * from the lists. Only that one entry is drawn per call.
     */
    public void redrawHistoryIntoBitmap() {
        // 1) create the canvas to draw
        Canvas hCnvs = new Canvas(historyBitmap);

        int maxDrawTime = 1;
        for (int i = 0; i < maxDrawTime; i++) {

            int brushSize = historyBrushSizes.get(i);
            // now set the mode of the stroke
            int mode = historyModes.get(i);

            // 2) create a temporary paint
            Paint tmpPaint = new Paint();
            if (mode == 1) {
                // draw the current Path
                tmpPaint.setColor(Color.TRANSPARENT);
                tmpPaint.setStyle(Paint.Style.STROKE);
                tmpPaint.setAntiAlias(true);
                tmpPaint.setStrokeJoin(Paint.Join.ROUND);
                tmpPaint.setStrokeCap(Paint.Cap.ROUND);
                tmpPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

                tmpPaint.setStrokeWidth(brushSize);

                // draw the path on historyBitmap with correct mode and
                // brush width
                hCnvs.drawPath(
                        historyPaths.get(i), tmpPaint);

            } else if (mode == 2) {
                tmpPaint.setStrokeWidth(brushSize);
                tmpPaint.setStyle(Paint.Style.STROKE);
                tmpPaint.setAntiAlias(true);
                tmpPaint.setStrokeJoin(Paint.Join.ROUND);
                tmpPaint.setStrokeCap(Paint.Cap.ROUND);

                BitmapShader fillBMPshader = new BitmapShader(
                        patternBitmap,
                        android.graphics.Shader.TileMode.REPEAT,
                        android.graphics.Shader.TileMode.REPEAT);
                tmpPaint.setColor(Color.WHITE);
                tmpPaint.setShader(fillBMPshader);

                // draw the path on historyBitmap with correct mode and
                // brush width
                hCnvs.drawPath(
                        historyPaths.get(i), tmpPaint);
            } else if (mode == 7) {
                Bitmap src = historyBitmap.copy(historyBitmap.getConfig(), true);
                // now create a new canvas to draw on this bitmap
                Canvas c1 = new Canvas(src);

                // now drawHistory the src bitmap
                c1.drawBitmap(historyBitmap, 0, 0, null);

                // now keep only the part of the bitmap inside the path
                hCnvs.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                Paint p = new Paint();
                p.setAntiAlias(true);
                hCnvs.drawPath(
                        historyPaths.get(i), p);
                p.setXfermode(new PorterDuffXfermode(
                        PorterDuff.Mode.SRC_IN));
                hCnvs.drawBitmap(src, 0, 0, p);

            } else if (mode == 6) {
                Vector<Point> fillPoints = historyFillPoints.get(i);
                for (int pt = 0; pt < fillPoints.size(); pt++) {
                    Point p = fillPoints.get(pt);
                    historyBitmap.setPixel(p.x, p.y, Color.TRANSPARENT);
                }
            }

        }
    }

    /**
     * True for the large and xlarge size classes.
     */
    public boolean isLargeScreen(Context context) {
        return ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    public final void extendStroke(TouchImageView1 view, Bitmap bitmap, float x, float y) {
        int xx, yy;

        // pointCount stops at pointLimit, and reaching it sets pointLimitReached. The point
        // mapping matches beginStroke.
        if (pointCount < pointLimit) {
            pointCount++;
            if (pointCount == pointLimit) {
                pointLimitReached = true;
            }
        }

        float zoom = getImageZoom();
        float newTouchY = y - maxOffset;

        // now obtain image translation offsets
        PointF translate = getImageTranslation();

        // now find the corresponding axis on actual bitmap
        xx = (int) ((x - translate.x) / zoom);
        yy = (int) ((newTouchY - translate.y) / zoom);

        // The bounds test is strict, so a point on row 0 or column 0 does not count as inside.
        if (!strokeHasPixels) {
            if (xx > 0 && xx < bitmap.getWidth() && yy > 0
                    && yy < bitmap.getHeight())
                strokeHasPixels = true;
        }
        // now draw the current path
        currentPath.lineTo(xx, yy);
    }

    public final void applyFloodFill(float x, float y) {
        Log.e("appply", "flood fill");
        fillPending = false;
        float zoom = getImageZoom();
        float newTouchY = y - touchOffsetY;

        PointF translate = getImageTranslation();

        // find the corresponding axis on actual bitmap
        int xx = (int) ((x - translate.x) / zoom);
        int yy = (int) ((newTouchY - translate.y) / zoom);
        if (xx >= 0 && xx <= editBitmap.getWidth() && yy >= 0
                && yy <= editBitmap.getHeight()) {

            // set pending true
            fillPending = true;

            // The seed is stored in bitmap coordinates for the delayed task started by lockInput.
            seedX = xx;
            seedY = yy;

            floodPending = false;

            lockInput();

        }

    }

    /**
     * Rebuilds editBitmap from scratch. historyBitmap holds everything already baked, then every
     * stroke still in history is replayed in order. The four history lists must stay the same
     * length and index-aligned, because entry i of each describes the same stroke.
     */
    public void redrawAll(boolean forceDrawAll) {
        // 1) clear the canvas

        editCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // 2) now just redraw all strokes onto editBitmap
        editCanvas.drawBitmap(historyBitmap, 0, 0, null);

        int maxDrawTime = historyPaths.size();
        for (int i = 0; i < maxDrawTime; i++) {

            int brushSize = historyBrushSizes.get(i);
            // now set the mode of the stroke
            int mode = historyModes.get(i);

            // 3) create a temporary paint
            Paint tmpPaint = new Paint();
            // A transparent colour with SRC writes alpha 0 instead of blending, so the pixels
            // under the stroke are cleared.
            if (mode == 1) {
                // draw the current Path
                tmpPaint.setColor(Color.TRANSPARENT);
                tmpPaint.setStyle(Paint.Style.STROKE);
                tmpPaint.setAntiAlias(true);
                tmpPaint.setStrokeJoin(Paint.Join.ROUND);
                tmpPaint.setStrokeCap(Paint.Cap.ROUND);
                tmpPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

                tmpPaint.setStrokeWidth(brushSize);

                // draw the current path on editBitmap with correct mode and
                // brush width
                editCanvas.drawPath(
                        historyPaths.get(i), tmpPaint);

            } else if (mode == 2) {
                // The shader paints patternBitmap pixels along the stroke at their own
                // coordinates, which brings back what was erased. The opaque paint colour keeps
                // the shader's pixels at full alpha.
                tmpPaint.setStrokeWidth(brushSize);
                tmpPaint.setStyle(Paint.Style.STROKE);
                tmpPaint.setAntiAlias(true);
                tmpPaint.setStrokeJoin(Paint.Join.ROUND);
                tmpPaint.setStrokeCap(Paint.Cap.ROUND);

                BitmapShader fillBMPshader = new BitmapShader(
                        patternBitmap,
                        android.graphics.Shader.TileMode.REPEAT,
                        android.graphics.Shader.TileMode.REPEAT);
                tmpPaint.setColor(Color.WHITE);
                tmpPaint.setShader(fillBMPshader);

                // draw the current path on editBitmap with correct mode and
                // brush width
                editCanvas.drawPath(
                        historyPaths.get(i), tmpPaint);
            } else if (mode == 7) {
                // Lasso replay copies the current result, clears the canvas, fills the path, then
                // draws the copy with SRC_IN so only pixels inside the lasso survive. Everything
                // drawn before this stroke is cut too, so replay order matters.
                Bitmap src = editBitmap.copy(editBitmap.getConfig(), true);
                // now create a new canvas to draw on this bitmap
                Canvas c1 = new Canvas(src);

                // now drawHistory the src bitmap
                c1.drawBitmap(editBitmap, 0, 0, null);

                // now keep only the part of the bitmap inside the path
                editCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                Paint p = new Paint();
                editCanvas.drawPath(historyPaths.get(i), p);
                p.setXfermode(new PorterDuffXfermode(
                        PorterDuff.Mode.SRC_IN));
                editCanvas.drawBitmap(src, 0, 0, p);

            } else if (mode == 6) {
                // Fill replay clears exactly the recorded pixels. The points are bitmap
                // coordinates, so they only fit a bitmap of the same size.
                Vector<Point> fillPoints = historyFillPoints.get(i);
                for (int pt = 0; pt < fillPoints.size(); pt++) {
                    Point p = fillPoints.get(pt);
                    editBitmap.setPixel(p.x, p.y, Color.TRANSPARENT);
                }
            }

        }

        if (!forceDrawAll) {
            // This reads the field mode, not the loop's local copy, which went out of scope with
            // the loop body. In brush mode the result is laid over the pattern under a translucent
            // green wash (alpha 150), so erased areas show the original faintly. Pass forceDrawAll
            // to get the plain result for saving.
            if (mode == 2) {
                Bitmap tmp = editBitmap.copy(editBitmap.getConfig(), false);
                editCanvas.drawBitmap(patternBitmap, 0, 0, null);
                editCanvas.drawColor(Color.argb(150, 0, 255, 20));
                editCanvas.drawBitmap(tmp, 0, 0, null);
            }
            imageView.invalidate();
        }
    }

    /**
     * Scans every pixel, column by column, so the cost is width x height getPixel calls. Each
     * changed pixel is appended to currentFillPoints so undo and replay can find it.
     */
    public void replaceColor(Bitmap source, int originalColor, int newColor) {
        for (int i = 0; i < source.getWidth(); i++) {
            for (int j = 0; j < source.getHeight(); j++) {
                int targetColor = source.getPixel(i, j);
                if (isColorSimilar(targetColor, originalColor)) {
                    source.setPixel(i, j, newColor);
                    currentFillPoints.add(new Point(i, j));
                }
            }
        }
        Log.e("invalidate", "occur");
        imageView.invalidate();
    }

    /**
     * Alpha is ignored. Colours match when red, green and blue each differ by at most threshold.
     * Example at threshold 25: (200,100,50) and (220,90,60) differ by 20, 10 and 10, so they
     * match. Fully transparent on either side never matches, and that is what keeps fills from
     * revisiting cleared pixels.
     */
    public boolean isColorSimilar(int baseColor, int color) {
        if (baseColor == Color.TRANSPARENT)
            return false;
        if (color == Color.TRANSPARENT)
            return false;
        if (baseColor == color)
            return true;
        int simRed = Math.abs(Color.red(baseColor) - Color.red(color));
        int simGreen = Math.abs(Color.green(baseColor) - Color.green(color));
        int simBlue = Math.abs(Color.blue(baseColor) - Color.blue(color));
        if (simRed <= threshold && simGreen <= threshold && simBlue <= threshold)
            return true;
        else
            return false;

    }

    public void saveBitmapToInternalStorage(Bitmap bitmap) {
        System.out.println("dhaka saveBitmapToInternalStorage");
        FileOutputStream fos;
        try {
            fos = this.openFileOutput("BITMAP_EDITED", Context.MODE_PRIVATE);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            System.out.println("dhaka FileNotFoundException");
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("dhaka IOException");
        }

    }

    public static void forwardPushStroke(Amezing_Er wizard) {
        wizard.pushStroke();
    }

    /**
     * Queue-based scanline fill from node. For each dequeued point it walks left from the point
     * itself, then right from the next column, replacing similar pixels and queueing similar
     * neighbours above and below. Replaced pixels must stop matching targetColor or they are
     * queued again; a transparent replacement always stops matching. A transparent target means
     * there is nothing to fill, so fillPending is cleared.
     */
    public final void floodFill(Bitmap image, Point node, int targetColor, int replacementColor) {
        if (targetColor == 0) {
            fillPending = false;
            return;
        }
        Queue<Point> queue = new LinkedList<>();
        queue.add(node);
        while (queue.size() > 0) {
            Point newN = queue.poll();
            if (!isColorSimilar(image.getPixel(newN.x, newN.y), targetColor)) {
                continue;
            }
            // e is the dequeued point itself and is moved in place. w starts one column to its
            // right so the start pixel is not handled twice.
            Point w = new Point(newN.x + 1, newN.y), e = newN;
            // The left walk stops at column 1 and the right walk at width - 2, so the outermost
            // columns are never filled.
            while (e.x > 0 && isColorSimilar(image.getPixel(e.x, e.y), targetColor)) {
                image.setPixel(e.x, e.y, replacementColor);
                currentFillPoints.add(new Point(e.x, e.y));
                if (e.y > 0 && isColorSimilar(image.getPixel(e.x, e.y - 1), targetColor)) {
                    queue.add(new Point(e.x, e.y - 1));
                }
                if (e.y < image.getHeight() - 1 && isColorSimilar(image.getPixel(e.x, e.y + 1), targetColor)) {
                    queue.add(new Point(e.x, e.y + 1));
                }
                e.x--;
            }

            while (w.x < image.getWidth() - 1 && isColorSimilar(image.getPixel(w.x, w.y), targetColor)) {
                image.setPixel(w.x, w.y, replacementColor);
                currentFillPoints.add(new Point(w.x, w.y));
                if (w.y > 0 && isColorSimilar(image.getPixel(w.x, w.y - 1), targetColor)) {
                    queue.add(new Point(w.x, w.y - 1));
                }
                if (w.y < image.getHeight() - 1 && isColorSimilar(image.getPixel(w.x, w.y + 1), targetColor)) {
                    queue.add(new Point(w.x, w.y + 1));
                }
                w.x++;
            }

        }
    }

    // fill points of the strokes in history and in the redo stack
    public ArrayList<Vector<Point>> historyFillPoints = new ArrayList<>();
    public ArrayList<Vector<Point>> redoFillPoints = new ArrayList<>();
    /**
     * Pixels changed by the current fill, in bitmap coordinates. pushStroke stores them with the
     * stroke.
     */
    public Vector<Point> currentFillPoints;

    public boolean floodPending;
    /**
     * Move points in the current stroke, capped at pointLimit. 0 means there is nothing to cancel.
     */
    public int pointCount;
    public int erasePivotX;
    public int erasePivotY;
}
