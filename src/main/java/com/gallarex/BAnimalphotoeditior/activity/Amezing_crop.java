/*
 * Lets the user trace a freehand outline over a photo and cut it out. onCreate takes the bitmap
 * from Amezing_Activity.croppedResult, scales it in 10% steps to fit the screen, and places a
 * CropView in the crop layout. CropView stores touch points in a static list and draws them as a
 * dashed path. It shows a magnified patch under the finger and closes the path when the finger
 * comes back near its start, or lifts after enough points. applyCrop turns that shared point list
 * into a mask over mCropBitmap. rotateImage and resetCropView each rebuild the view, which clears
 * the points.
 */
package com.gallarex.BAnimalphotoeditior.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.gallarex.BAnimalphotoeditior.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CropRotateClickListener;
import unnamed.CropConfirmClickListener;
import unnamed.CropFinishRunnable;
import unnamed.CropHideViewClickListener;
import unnamed.CropRetryClickListener;
import unnamed.PrefsHelper;

public class Amezing_crop extends AppCompatActivity {
    /**
     * Target size worked out in onCreate. A rotation replaces mCropBitmap without updating these
     * fields, so after one they no longer match its sides.
     */
    public int bitmap_height;
    public int bitmap_width;
    public LinearLayout doneButton;
    public RelativeLayout cropLayout;
    public LinearLayout resetButton;
    public RelativeLayout rootLayout;
    /**
     * Display size in pixels. applyCrop sizes its output bitmap to these values rather than to the
     * image.
     */
    public int screenHeight;
    public int screenWidth;
    /**
     * The working image shared by this activity, every CropView it builds, and applyCrop.
     * rotateImage replaces it with each rotated copy, and onDestroy does not clear it.
     */
    public static Bitmap mCropBitmap;

    public AdView adView;

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(
                CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * When offline, the banner container is hidden and no ad is requested.
     */
    public final void initAds() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linerdata);
        adView = (AdView) findViewById(R.id.adView);
        if (isNetworkAvailable()) {
            adView.loadAd(new AdRequest.Builder().build());
            return;
        }
        linearLayout.setVisibility(View.GONE);
    }


    /**
     * Static forwarder so code that holds only the activity can start a rotation.
     */
    public static void onRotateClicked(Amezing_crop amezing_crop) {
        amezing_crop.rotateImage();

    }
    public CropView cropView;
    /**
     * Read from preferences in onCreate. It is false only while the stored flag is unset, which is
     * when the closeView hint is shown.
     */
    public Boolean            closeViewShown;
    public ImageView  ourImage;
    public ImageView  showImage;


    /**
     * These are static so the static nested CropView can reach them through the getters. bindViews
     * sets them and onDestroy clears them.
     */
    public static CircleImageView magnifier;
    public static RelativeLayout magnifierLayout;

    public static RelativeLayout getMagnifierLayout() {
        return magnifierLayout;
    }

    public static CircleImageView getMagnifier() {
        return magnifier;
    }


    /**
     * Adds the crop view to its layout and sets the button listeners
     */
    public final void setupListeners() {
        // cropView must already be built, because it is added to cropLayout here.
        cropLayout.addView(cropView);
        rotateButton.setOnClickListener(new CropRotateClickListener(this));
        resetButton.setOnClickListener(new CropRetryClickListener(this));
        closeButton.setOnClickListener(new CropHideViewClickListener(this));
        doneButton.setOnClickListener(new CropConfirmClickListener(this));
    }


    /**
     * Clears the cut-out preview, resizes cropLayout to the current bitmap and swaps in a fresh
     * CropView, so tracing starts over. onCreate calls it right after setupListeners, so the view
     * added there is replaced at once.
     */
    public void resetCropView() {
        ourImage.setImageBitmap(null);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.cropLayout.getLayoutParams();
        layoutParams.height = mCropBitmap.getHeight();
        layoutParams.width = mCropBitmap.getWidth();
        this.cropLayout.setLayoutParams(layoutParams);
        // Building a new CropView resets the static point list, so any traced outline is cleared
        // here. It takes the place of the previous one.
        this.cropLayout.removeView(this.cropView);
        this.cropView = new CropView(this, mCropBitmap);
        this.cropLayout.addView(this.cropView);
    }
    public int rotation=0;

    public final void rotateImage() {

    try {
            // rotation keeps the total turn (90, 180, 270, 0); each tap turns the photo a
            // further 90 degrees.
            rotation += 90;
            if (rotation == 360) {
                rotation = 0;
            }
            // Each turn makes a new bitmap from the current one, so width and height swap. A
            // 1069x854 image becomes 854x1069, and cropLayout is resized to match below.
            mCropBitmap = rotateBitmap(mCropBitmap, 90f);
            ourImage.setImageBitmap(null);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropLayout.getLayoutParams();
        layoutParams.height = mCropBitmap.getHeight();
        layoutParams.width = mCropBitmap.getWidth();
        cropLayout.setLayoutParams(layoutParams);
        cropLayout.removeView(cropView);
        cropView = new CropView(this, mCropBitmap);
        cropLayout.addView(cropView);
    } catch (Exception e) {
            Toast.makeText(Amezing_crop.this, "Check now Rotation Required or not",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public LinearLayout           rotateButton;
    public RelativeLayout         closeView;
    public ImageButton            closeButton;

    public String manufacturer;

    /**
     * Creates the activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Older APIs get FLAG_FULLSCREEN before setContentView, and all APIs get it again below.
        if (Build.VERSION.SDK_INT < 16) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.amezing_activity_crop_view);

        initAds();

        // Must run before the try block, which uses closeView, rootLayout and cropLayout.
        bindViews();

        try {
            manufacturer = android.os.Build.MANUFACTURER;
            System.out.println("manufacturer" + manufacturer);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Once the hint has been shown, the flag is stored, so later opens hide it.
            closeViewShown = PrefsHelper.getBoolean(this, "CloseView1", false);
            if (!closeViewShown) {
                PrefsHelper.putBoolean(getApplicationContext(), "CloseView1", true);
                closeView.setVisibility(View.VISIBLE);
            } else {
                closeView.setVisibility(View.GONE);
            }
            // INVISIBLE, unlike GONE, keeps rootLayout's space in the layout.
            rootLayout.setVisibility(View.INVISIBLE);
            // If croppedResult is null, getWidth below throws. The catch then shows a toast and
            // finishes the activity.
            mCropBitmap = Amezing_Activity.croppedResult;

            if (manufacturer.equals("samsung")) {
                Toast.makeText(Amezing_crop.this, "Check now Rotation Required or not", Toast.LENGTH_SHORT).show();
            } else if (manufacturer.equals("Sony")) {
                Toast.makeText(Amezing_crop.this, "Check now Rotation Required or not", Toast.LENGTH_SHORT).show();
            }
            bitmap_width = mCropBitmap.getWidth();
            bitmap_height = mCropBitmap.getHeight();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;

            // maxWidth leaves a margin of the density truncated to int, and maxHeight leaves 60
            // dp. On a 1080x1920 screen at density 3 that gives 1077 by 1740.
            float scale = getResources().getDisplayMetrics().density;
            int maxWidth = screenWidth - ((int) scale);
            int maxHeight = screenHeight - ((int) (60.0f * scale));

            // The image grows only when both sides already fit. If either side is over its limit,
            // the shrink branch runs instead.
            if (bitmap_width < maxWidth && bitmap_height < maxHeight) {
                // Enlarge a small image step by step until it nearly fills the screen
                while (bitmap_width < maxWidth - 20 && bitmap_width * 1.1d <= maxWidth
                        && bitmap_height * 1.1d <= maxHeight) {
                    // Growth stops once width reaches maxWidth - 20, or before a step would pass
                    // maxWidth or maxHeight. With maxWidth 1077, a 500x400 image becomes 1069x854
                    // after eight steps of 10% with int truncation, so the last step can pass the
                    // margin but not the screen.
                    bitmap_width = (int) (bitmap_width * 1.1d);
                    bitmap_height = (int) (bitmap_height * 1.1d);
                }
            } else {
                // Shrink a large image step by step until it fits on the screen
                while (bitmap_width > maxWidth || bitmap_height > maxHeight) {
                    // Each pass keeps 90% of both sides, with truncation. With limits of 1077 by
                    // 1740, a 3000x4000 image needs ten passes and ends at 1044x1392, because the
                    // width stays over its limit longest.
                    bitmap_width = (int) (bitmap_width * 0.9d);
                    bitmap_height = (int) (bitmap_height * 0.9d);
                }
            }
            // Filtering smooths the scaled copy. CropView draws this bitmap and applyCrop masks
            // it, so touch points are in its pixel space.
            mCropBitmap = Bitmap.createScaledBitmap(mCropBitmap, bitmap_width, bitmap_height, true);
        } catch (Exception | Error e) {
            // Catching Error as well sends an OutOfMemoryError from scaling to the same toast and
            // finish.
            Toast.makeText(Amezing_crop.this, "Image not loaded", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        try {
            // cropLayout is sized to the bitmap, so the CropView inside covers exactly the image.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropLayout.getLayoutParams();
            layoutParams.height = mCropBitmap.getHeight();
            layoutParams.width = mCropBitmap.getWidth();
            cropLayout.setLayoutParams(layoutParams);
            try {
                cropView = new CropView(Amezing_crop.this, mCropBitmap);
            } catch (Exception | Error e) {
            }
            setupListeners();
            resetCropView();
        } catch (Exception | Error e) {
        }
    }

    /**
     * Clears rootRelative's background and draws it into a new ARGB_8888 bitmap of its measured
     * size. Before layout that size is zero, createBitmap throws, and null is returned.
     */
    public Bitmap captureScreenshot() {
        Bitmap bitmap = null;
        try {
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rootRelative);
            relativeLayout.setBackgroundColor(Color.TRANSPARENT);
            bitmap = Bitmap.createBitmap(relativeLayout.getMeasuredWidth(), relativeLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            relativeLayout.draw(new Canvas(bitmap));
        } catch (Exception e) {
            Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
        }
        return bitmap;
    }

    /**
     * Shows a progress dialog and runs the finishing step after a second
     */
    public void showSavingDialog() {
        // CropFinishRunnable, given this activity and the dialog, is posted to run one second
        // after the dialog shows. If building the dialog fails, the step is skipped entirely.
        try {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title("Please Wait");
            builder.content("Image is saving");
            builder.progress(true, 0);
            MaterialDialog dialog = builder.build();
            dialog.show();
            new Handler().postDelayed(new CropFinishRunnable(this, dialog), 1000L);
        } catch (Exception | Error e) {
        }
    }

    @Override
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        // The static magnifier references are cleared so they do not outlive this activity's
        // views.
        magnifier = null;
        magnifierLayout = null;
        super.onDestroy();
    }
    @Override
    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 123 is the only result handled. On success it passes RESULT_OK up to this screen's
        // caller and closes this screen.
        if (resultCode == RESULT_OK && requestCode == 123) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Bind views to instance variables
     */
    public final void bindViews() {

        cropLayout = (RelativeLayout) findViewById(R.id.crop_it);
        resetButton = (LinearLayout) findViewById(R.id.reset);
        doneButton = (LinearLayout) findViewById(R.id.done);
        closeView = (RelativeLayout) findViewById(R.id.closeView);

        showImage = (ImageView) findViewById(R.id.show);
        ourImage = (ImageView) findViewById(R.id.our_image);
        rotateButton = (LinearLayout) findViewById(R.id.rotate);


        rootLayout = (RelativeLayout) findViewById(R.id.rootRelative);

        closeButton = (ImageButton) findViewById(R.id.CloseView);


        magnifier = (CircleImageView) findViewById(R.id.imageMag);
        magnifierLayout = (RelativeLayout) findViewById(R.id.relMag);
    }


    /**
     * Builds the cut-out on a screen-sized canvas. The traced path is filled with a paint blurred
     * by a 50 px mask filter, which gives a soft-edged mask, and the bitmap is then drawn through
     * it. With keepInside true, SRC_IN keeps image pixels only where the mask is; with false,
     * SRC_OUT keeps those outside it. The result goes to ourImage, and any failure leaves the
     * preview unchanged.
     */
    public void applyCrop(boolean keepInside) {

        try {
            System.out.println("ImageCrop=-=-=-=-=-");
            Bitmap cutOut = Bitmap.createBitmap(this.screenWidth, this.screenHeight, mCropBitmap.getConfig());
            Canvas canvas = new Canvas(cutOut);
            Paint paint = new Paint();
            paint.setMaskFilter(new BlurMaskFilter(50.0f, BlurMaskFilter.Blur.NORMAL));
            paint.setAntiAlias(true);
            Path path = new Path();
            // Every recorded point is joined by a straight segment, unlike onDraw, which uses
            // every other point with curves.
            for (int i = 0; i < CropView.points.size(); i++) {
                path.lineTo(CropView.points.get(i).x, CropView.points.get(i).y);
            }
            System.out.println("points" + CropView.points.size());
            canvas.drawPath(path, paint);
            if (keepInside) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            } else {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
            }
            canvas.drawBitmap(mCropBitmap, 0.0f, 0.0f, paint);
            this.ourImage.setImageBitmap(cutOut);
        } catch (Exception | Error e) {
        }
    }

    /**
     * Returns a new bitmap rotated by the given degrees and leaves the source as it is.
     * createBitmap shifts the rotated result so it starts at zero, and filter true smooths the
     * resampling.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Touch-driven tracing view. While isDrawing is true, each event's position may be added to
     * the static points list. After the path closes, touches go to the pinch detector, which
     * changes only the draw scale.
     */
    public static class CropView extends View implements View.OnTouchListener {
        public Context                   context;
        public Paint                     fillPaint;
        public int imageHeight;
        public int imageWidth;
        public Paint                     strokePaint;
        public ViewGroup.LayoutParams    layoutParams;
        /**
         * Static so applyCrop can read the latest traced outline without a view reference. Each
         * new CropView replaces it with an empty list.
         */
        public static List<Point> points;
        public int               screenHeight;

        public int               screenWidth;
        public Bitmap             image;
        public boolean           isDragging;
        /**
         * The first touch sets hasAnchor and anchorPoint. isDrawing turns false once the path
         * closes.
         */
        public boolean           hasAnchor;
        public boolean           isDrawing;
        public ScaleGestureDetector scaleDetector;
        public float               scale;
        public int                 mode;
        public Point               anchorPoint;
        public Point               lastPoint;
        public int                 offset_x;
        public int                 offset_y;

        private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
            public ScaleListener() {
            }

            @Override
            public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                CropView.setScale(CropView.this, CropView.getScale(CropView.this) * scaleGestureDetector.getScaleFactor());
                // Clamps the scale to between 0.1 and 5, so a pinch that would reach 6.0 stops at
                // 5.0.
                CropView.setScale(CropView.this, Math.max(0.1f, Math.min(CropView.getScale(CropView.this), 5.0f)));
                CropView.this.invalidate();
                return true;
            }
        }

        /**
         * These static accessors let ScaleListener read and write the outer view's scale.
         */
        public static float getScale(CropView cropView) {
            return cropView.scale;
        }

        public static float setScale(CropView cropView, float f) {
            cropView.scale = f;
            return f;
        }

        /**
         * Constructor takes bitmap as argument
         *
         * @param context
         * @param bitmap
         */
        public CropView(Context context, Bitmap bitmap) {
            super(context);
            this.isDragging = false;
            this.hasAnchor = false;
            this.isDrawing = true;
            this.scale = 1.0f;
            this.mode = 2;
            this.anchorPoint = null;
            this.lastPoint = null;
            this.fillPaint = new Paint();
            try {
                this.image = bitmap;
                this.imageWidth = this.image.getWidth();
                this.imageHeight = this.image.getHeight();
                System.out.println("img_width" + this.imageWidth + "img_height" + this.imageHeight);
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                this.screenWidth = displayMetrics.widthPixels;
                this.screenHeight = displayMetrics.heightPixels;

                // These hold the empty space beside and below the image when it is smaller than
                // the screen, and stay 0 otherwise.
                if (this.imageWidth <= this.screenWidth) {
                    this.offset_x = this.screenWidth - this.imageWidth;
                }
                if (this.imageHeight <= this.screenHeight) {
                    this.offset_y = this.screenHeight - this.imageHeight;
                }
                this.context = context;
                setFocusable(true);
                setFocusableInTouchMode(true);

                // Paint(1) sets ANTI_ALIAS_FLAG. The dash pattern is 10 px on and 20 px off,
                // starting 5 px into the pattern.
                this.strokePaint = new Paint(1);
                this.strokePaint.setStyle(Paint.Style.STROKE);
                this.strokePaint.setPathEffect(new DashPathEffect(new float[]{10.0f, 20.0f}, 5.0f));
                this.strokePaint.setStrokeWidth(5);
                this.strokePaint.setColor(Color.WHITE);
                if (Build.VERSION.SDK_INT >= 11) {
                    // setShadowLayer on non-text drawing needs a software layer when hardware
                    // acceleration is on.
                    setLayerType(View.LAYER_TYPE_SOFTWARE, this.strokePaint);
                }
                // Integer.MIN_VALUE as a colour is 0x80000000, a half-transparent black shadow.
                this.strokePaint.setShadowLayer(5.5f, 6.0f, 6.0f, Integer.MIN_VALUE);
                this.layoutParams = new ViewGroup.LayoutParams(this.image.getWidth(), this.image.getHeight());
                setOnTouchListener(this);
                // A fresh list on each construction empties any outline left by an earlier view.
                points = new ArrayList<>();
                this.hasAnchor = false;
                this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
            } catch (Exception | Error e) {
            }
        }

        /**
         * Draws the scaled image and the dashed selection path over it
         *
         * @param canvas
         */
        @Override
        public void onDraw(Canvas canvas) {
            // Only the canvas is scaled, so pinch zoom changes the picture while the stored points
            // stay in unscaled view coordinates.
            canvas.scale(this.scale, this.scale);
            canvas.drawBitmap(this.image, 0.0f, 0.0f, null);
            Path path = new Path();
            boolean first = true;
            int i = 0;
            // Walks the points two at a time. The first becomes moveTo, each later even index
            // draws a quadratic curve through itself to the next point, and a last even index with
            // no partner ends in a straight line. With five points, 0 moves, 2 curves to 3 and 4
            // is a line, so point 1 is never drawn.
            while (i < points.size()) {
                Point point = points.get(i);
                if (first) {
                    path.moveTo(point.x, point.y);
                    first = false;
                } else if (i < points.size() - 1) {
                    Point point2 = points.get(i + 1);
                    path.quadTo(point.x, point.y, point2.x, point2.y);
                } else {
                    this.lastPoint = point;
                    path.lineTo(point.x, point.y);
                }
                i += 2;
            }
            canvas.drawPath(path, this.strokePaint);
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Coordinates are truncated to int in the view's own space.
            Point point = new Point();
            point.x = (int) motionEvent.getX();
            point.y = (int) motionEvent.getY();
            // ACTION_DOWN shows the magnifier.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                getMagnifierLayout().setVisibility(View.VISIBLE);
            }
            // ACTION_MOVE copies a 100x100 square centred on the finger into the magnifier. Within
            // 50 px of an edge the crop rectangle leaves the cache bitmap and throws, and the
            // magnifier then keeps its previous image.
            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                try {
                    setDrawingCacheEnabled(true);
                    buildDrawingCache();
                    Bitmap drawingCache = getDrawingCache();
                    Matrix matrix = new Matrix();
                    matrix.postScale(1.0f, 1.0f);
                    Bitmap zoomed = Bitmap.createBitmap(drawingCache, point.x - 50, point.y - 50, 100, 100, matrix, true);
                    getMagnifier().setImageBitmap(zoomed);
                    getMagnifier().invalidate();
                    destroyDrawingCache();
                    setDrawingCacheEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            /**
             * Shape is still being drawn.
             */
            if (isDrawing) {
                /**
                 * Check if user have started drawing the shape.
                 */
                if (hasAnchor) {
                    /**
                     * Check if paining is close to the anchor so that we can close it.
                     */
                    if (isNearPoint(anchorPoint, point)) {
                        /**
                         * Add anchor to close painting path and set isDrawing to false.
                         */

                        points.add(anchorPoint);
                        // Coming back within the tolerance of the anchor closes the path, but only
                        // once at least 10 points exist, since isNearPoint returns false before
                        // that.
                        isDrawing = false;
                        canClose();
                    } else if (point.x <= imageWidth && point.y <= imageHeight) {
                        // Continue drawing
                        points.add(point);
                    }
                } else if (point.x <= imageWidth && point.y <= imageHeight) {
                    // Continue drawing
                    points.add(point);
                }
                /**
                 * Check if user have not drew anchor already and initialize the anchor.
                 */
                if (!hasAnchor) {
                    // The first touch becomes the anchor even when it lies beyond the image's
                    // right or bottom edge, where the checks above skip storing it. Negative
                    // coordinates pass those checks.
                    anchorPoint = point;
                    hasAnchor = true;
                }
            } else {
                /**
                 * Call scale detectors on touch
                 */
                scaleDetector.onTouchEvent(motionEvent);
            }
            // Redraws after every event, whether or not a point was stored.
            invalidate();
            // ACTION_UP hides the magnifier and records the release point.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                getMagnifierLayout().setVisibility(View.GONE);
                lastPoint = point;
                /**
                 * Touch lifted while still drawing with enough points and away from
                 * the anchor: close the path back to the anchor.
                 */
                if (isDrawing && points.size() > 12 && !isNearPoint(anchorPoint, lastPoint)) {
                    /**
                     * Add anchor to close painting path and set isDrawing to false.
                     */
                    isDrawing = false;
                    // Closing on lift needs more than 12 points. With 12 or fewer the outline
                    // stays open, and the next touch carries on drawing it.
                    points.add(anchorPoint);
                    canClose();
                }
            }
            // Returning true consumes every event, so the view keeps getting the MOVE and UP
            // events of each gesture.
            return true;
        }

        /**
         * Check if point point is near to the second point
         *
         * @param point1
         * @param point2
         * @return
         */
        public final boolean isNearPoint(Point point1, Point point2) {
            // The comparisons are strict, so point1 must lie within 2 px of point2 on each axis.
            // For example, (10,10) against (12,12) passes, but (13,10) against (10,10) does not.
            // The result is false whenever fewer than 10 points are recorded.
            int tolerance = 3;
            int y1 = point2.y - tolerance;
            int y2 = point2.y + tolerance;
            int i = tolerance;
            if (!(point2.x - i < point1.x && point1.x < point2.x + i && y1 < point1.y && point1.y < y2)
                    || points.size() < 10) {
                return false;
            }
            return true;
        }

        /**
         * Called when the painting path has been closed.
         *
         * @return always true.
         */
        public static boolean canClose() {
            // Always returns true, so applyCrop keeps the inside of the path.
            return true;
        }
    }
}
