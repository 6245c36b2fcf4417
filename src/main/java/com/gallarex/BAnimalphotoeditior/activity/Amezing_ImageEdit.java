/*
 * Shows a cut-out image over a chosen background inside one frame and lets the user move it, erase
 * it, swap backgrounds and pass the combined picture on. onCreate takes the cut-out from
 * CropResultHolder, loads a banner ad only when a network is up, and wires the bottom tabs through
 * onClick, where each tab tints itself with the accent colour and the others white. Gallery picks
 * are copied to a temp file, cropped in Amezing_Activity and come back as the background. The
 * eraser screen Amezing_Er returns a new cut-out through CropResultHolder, which is shrunk and
 * stored back there. Done draws the frame into a bitmap, trims its transparent margins into the
 * static resultBitmap and opens Amezing_ImageEditing2.
 */
package com.gallarex.BAnimalphotoeditior.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.gallarex.BAnimalphotoeditior.R;
import com.gallarex.BAnimalphotoeditior.other.HorizontalListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AssetImageAdapter;
import unnamed.CropResultHolder;
import unnamed.ImageEditTabChangeListener;
import unnamed.ImageItemClickListener;
import unnamed.ImageTouchListener;
import unnamed.SmokeItem;
import unnamed.ThemeAdapter;

public class Amezing_ImageEdit extends AppCompatActivity implements OnClickListener {
    /**
     * Latest eraser result after createScaledBitmap has shrunk it; the previous one is recycled
     * when the next result arrives.
     */
    public Bitmap bitmap;
    /**
     * Static, so it is reachable without this instance; Done sets it to the trimmed capture of
     * mainFrame, which is null when the frame drew no visible pixel.
     */
    public static Bitmap resultBitmap;
    public ArrayList<String> assetPaths;
    public AssetImageAdapter backgroundAdapter;
    public HorizontalListView backgroundList;
    public ImageView backgroundsImageView;
    public ImageView bikeImage;
    public RadioButton bikeImage_rb;
    public RadioButton bikeImgRadio;
    public LinearLayout bikeImage_rc;
    public ImageView bikeImage_v;
    public ImageView bikeLayButton;
    /**
     * Size of the unscaled eraser result; createScaledBitmap sizes its output from these, so they
     * must be set before it runs.
     */
    public int bitmapHeight;
    public int bitmapWidth;
    public AdView bnrAdView;
    public Bitmap defaultBitmap;
    /**
     * Static, assigned in initViews; onClick tints it through this static reference.
     */
    public static ImageView doneButton;
    public ImageView editButton;
    public ImageView editedImage;

    public ImageView galleryImage;
    public FrameLayout mainFrame;
    public ImageView nonImage;

    public LinearLayout pbglay;
    /**
     * Temp copy of a gallery pick, on external storage when mounted, else in the app's files
     * directory; each new pick overwrites it.
     */
    public File photoFile;
    public ArrayList<SmokeItem> smokeItems;
    public Bitmap pendingBitmap;

    /**
     * These static accessors let helper listeners such as BackgroundItemClickListener reach the
     * activity's fields.
     */
    public static ArrayList<String> getAssetPaths(Amezing_ImageEdit activity) {
        return activity.assetPaths;
    }

    /**
     * Returns bikeImage_v, the view that holds the background, not bikeImage.
     */
    public static ImageView getBackgroundImage(Amezing_ImageEdit activity) {
        return activity.bikeImage_v;
    }

    public static ImageView getEditedImage(Amezing_ImageEdit activity) {
        return activity.editedImage;
    }

    public static ImageView getBikeImage(Amezing_ImageEdit activity) {
        return activity.bikeImage;
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated layout; it also builds
     * the template strip and selects the first tab.
     */
    public final void initViews() {
        this.nonImage = (ImageView) findViewById(R.id.img_non);
        this.nonImage.setOnClickListener(this);
        this.galleryImage = (ImageView) findViewById(R.id.img_gallary);
        this.galleryImage.setOnClickListener(this);
        this.pbglay = (LinearLayout) findViewById(R.id.llbg);
        this.mainFrame = (FrameLayout) findViewById(R.id.frame_main);
        this.bikeImage_v = (ImageView) findViewById(R.id.imgbg);
        this.editedImage = (ImageView) findViewById(R.id.imagestic);
        this.bikeImage = (ImageView) findViewById(R.id.imagbike);
        this.backgroundList = (HorizontalListView) findViewById(R.id.HLbgs);
        this.backgroundsImageView = (ImageView) findViewById(R.id.backgrounds);
        this.backgroundsImageView.setOnClickListener(this);
        this.bikeLayButton = (ImageView) findViewById(R.id.bikelay);
        this.bikeLayButton.setOnClickListener(this);
        this.editButton = (ImageView) findViewById(R.id.editimage);
        this.editButton.setOnClickListener(this);
        doneButton = (ImageView) findViewById(R.id.done);
        doneButton.setOnClickListener(this);
        this.bikeImage_rc = (LinearLayout) findViewById(R.id.lltemplete);
        initTemplates();
        this.bikeImage_rb = (RadioButton) findViewById(R.id.image);
        this.bikeImgRadio = (RadioButton) findViewById(R.id.bikeimg);
        List<String> categories = new ArrayList<>();
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
        for (int i = 0; i < categories.size(); i++) {
            RadioButton r1 = new RadioButton(this);
            r1.setText(categories.get(i));
            radioGroup.addView(r1);
        }
        // The first radio button is checked by default, so touch gestures start on editedImage,
        // the cut-out, and bikeImage gets none until ImageEditTabChangeListener switches them.
        this.bikeImage_rb.setChecked(true);
        if (this.bikeImage_rb.isChecked()) {
            this.editedImage.setOnTouchListener(new ImageTouchListener());
            this.bikeImage.setOnTouchListener(null);
        }
        radioGroup.setOnCheckedChangeListener(new ImageEditTabChangeListener(this));
        // The templates panel starts visible, so its tab button starts with the accent tint.
        this.bikeImage_rc.setVisibility(View.VISIBLE);
        if (this.bikeImage_rc.getVisibility() == View.VISIBLE) {
            this.bikeLayButton.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), Mode.MULTIPLY);
        } else {
            this.bikeLayButton.setColorFilter(ContextCompat.getColor(this, R.color.white), Mode.MULTIPLY);
        }
    }

    /**
     * The canvas is 80% wide and 70% high, but the image is drawn at 90% of both sizes from the
     * top-left, so its right and bottom edges are cut. For a 1000x800 source the canvas is 800x560
     * and the drawn image 900x720, losing 100 px on the right and 160 px at the bottom. Reads
     * this.bitmap and the two size fields, so all three must be set first.
     */
    public final Bitmap createScaledBitmap() {
        System.out.println();
        int newWidth = (int) (this.bitmapWidth * 0.8d);
        int newHeight = (int) (this.bitmapHeight * 0.7d);
        Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(scaledBitmap);
        Rect rect = new Rect(0, 0, (int) (0.9d * this.bitmapWidth), (int) (0.9d * this.bitmapHeight));
        canvas.drawBitmap(this.bitmap, null, rect, paint);
        return scaledBitmap;
    }

    public boolean isNetworkAvailable() {
        // No active network yields false.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        Intent cropIntent;
        // Cancelled or failed results fall through untouched. Request codes: 5 is the gallery
        // pick, 9 is the crop screen, 10 is Amezing_Er.
        if (resultCode == RESULT_OK) {
            // Code 5 copies the pick and starts the crop screen, code 9 takes the crop as
            // background, code 10 takes the eraser result; other codes do nothing.
            int i = requestCode;
            if (i != 5) {
                if (i != 9) {
                    if (i == 10) {
                        this.editButton.setColorFilter(ContextCompat.getColor(this, R.color.white), Mode.MULTIPLY);
                        // The previous eraser result, scaled below, gives way to the new one.
                        if (this.bitmap != null) {
                            this.bitmap.recycle();
                        }
                        // Recycling before this assignment frees the old scaled bitmap while
                        // keeping the new eraser output.
                        this.bitmap = CropResultHolder.bitmap;
                        try {
                            this.bitmapWidth = this.bitmap.getWidth();
                            this.bitmapHeight = this.bitmap.getHeight();
                        } catch (Exception e) {
                        }
                        // The shrunk copy replaces the unscaled one and is written back to
                        // CropResultHolder, so the holder and the shown image are the same bitmap.
                        this.bitmap = createScaledBitmap();
                        this.editedImage.setImageBitmap(this.bitmap);
                        CropResultHolder.bitmap = this.bitmap;
                    }
                } else {
                    // The crop screen leaves its result in the static
                    // Amezing_Activity.croppedResult, which becomes the background.
                    Bitmap croppedResult = Amezing_Activity.croppedResult;
                    this.bikeImage_v.setImageBitmap(croppedResult);
                }
            } else {
                // The picked image is copied into photoFile so the crop screen gets a file path
                // instead of a content URI. On any exception the crop screen is not opened and a
                // toast says so.
                try (InputStream inputStream = getContentResolver().openInputStream(imageReturnedIntent.getData());
                     OutputStream fileOutputStream = new FileOutputStream(this.photoFile)) {
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();
                    cropIntent = new Intent(this, Amezing_Activity.class);
                    cropIntent.putExtra("image-path", this.photoFile.getAbsolutePath());
                    // requestType is set to 100 before the crop screen starts under code 9, whose
                    // result the branch above turns into the background.
                    CropResultHolder.requestType = 100;
                    startActivityForResult(cropIntent, 9);
                } catch (Exception e3) {
                    Toast.makeText(this, "Image not loaded", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public void onBackPressed() {
        finish();
    }

    /**
     * Every tab case tints the pressed button with the accent colour and the other three white,
     * then shows or hides the two bottom panels.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backgrounds:
                this.backgroundsImageView.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), Mode.MULTIPLY);
                this.bikeLayButton.setColorFilter(ContextCompat.getColor(this, R.color.white), Mode.MULTIPLY);
                this.editButton.setColorFilter(ContextCompat.getColor(this, R.color.white), Mode.MULTIPLY);
                doneButton.setColorFilter(ContextCompat.getColor(this, R.color.white), Mode.MULTIPLY);
                // The panel is hidden while the list is refilled and shown again at the end.
                this.pbglay.setVisibility(View.GONE);
                this.bikeImage_rc.setVisibility(View.GONE);
                // Refills assetPaths from the assets folder bgs and hands the new list to a new
                // adapter; item positions in the click listener index into this same list.
                loadAssetPaths("bgs");
                this.backgroundAdapter = new AssetImageAdapter(this.assetPaths, this);
                this.backgroundList.setAdapter(this.backgroundAdapter);
                this.backgroundList.setVisibility(View.VISIBLE);
                this.backgroundList.setOnItemClickListener(new BackgroundItemClickListener(this));
                this.pbglay.setVisibility(View.VISIBLE);

                return;
            case R.id.bikelay:
                this.bikeLayButton.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), Mode.MULTIPLY);
                this.backgroundsImageView.setColorFilter(ContextCompat.getColor(this, R.color.white), Mode.MULTIPLY);
                this.editButton.setColorFilter(ContextCompat.getColor(this, R.color.white), Mode.MULTIPLY);
                doneButton.setColorFilter(ContextCompat.getColor(this, R.color.white), Mode.MULTIPLY);
                this.bikeImage_rc.setVisibility(View.VISIBLE);
                this.pbglay.setVisibility(View.GONE);

                return;
            case R.id.done:
                doneButton.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), Mode.MULTIPLY);
                this.backgroundsImageView.setColorFilter(ContextCompat.getColor(this, R.color.white), Mode.MULTIPLY);
                this.bikeLayButton.setColorFilter(ContextCompat.getColor(this, R.color.white), Mode.MULTIPLY);
                this.editButton.setColorFilter(ContextCompat.getColor(this, R.color.white), Mode.MULTIPLY);
                // captureView can return null when the frame has no visible pixel; the editor is
                // still opened with resultBitmap as it is.
                resultBitmap = captureView(this.mainFrame);
                openEditor();

                return;
            case R.id.editimage:
                this.editButton.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), Mode.MULTIPLY);
                this.bikeLayButton.setColorFilter(ContextCompat.getColor(this, R.color.white), Mode.MULTIPLY);
                this.backgroundsImageView.setColorFilter(ContextCompat.getColor(this, R.color.white), Mode.MULTIPLY);
                doneButton.setColorFilter(ContextCompat.getColor(this, R.color.white), Mode.MULTIPLY);
                this.bikeImage_rc.setVisibility(View.GONE);
                this.pbglay.setVisibility(View.GONE);
                // The result returns to onActivityResult as request code 10.
                startActivityForResult(new Intent(getApplicationContext(), Amezing_Er.class), 10);

                return;
            case R.id.img_gallary:
                Intent galleryIntent = new Intent("android.intent.action.PICK");
                galleryIntent.setType("image/*");
                // The picked image returns to onActivityResult as request code 5.
                startActivityForResult(galleryIntent, 5);
                return;
            case R.id.img_non:
                // Clearing the background leaves only the cut-out and any overlays visible in
                // mainFrame.
                this.bikeImage_v.setImageBitmap(null);
                return;
            default:
                return;
        }
    }

    /**
     * setContentView must come before initAds and initViews, which look up views; photoFile is
     * chosen here, before any gallery pick can use it.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amezing_activity_image_edit);
        initAds();
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            this.photoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            this.photoFile = new File(getFilesDir(), "temp_photo.jpg");
        }
        initViews();
        // The image to edit is the cut-out that the crop screen's Done left in CropResultHolder.
        this.defaultBitmap = CropResultHolder.croppedBitmap;
        this.editedImage.setImageBitmap(this.defaultBitmap);
        this.bikeImage_v.setImageResource(R.drawable.bg1);
    }

    public void onDestroy() {
        if (this.bnrAdView != null) {
            this.bnrAdView.destroy();
        }
        super.onDestroy();
    }

    public void onPause() {
        if (this.bnrAdView != null) {
            this.bnrAdView.pause();
        }
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (this.bnrAdView != null) {
            this.bnrAdView.resume();
        }
    }

    /**
     * The view must already be laid out: a zero width or height makes Bitmap.createBitmap throw.
     * The drawn bitmap is then cut to its non-transparent bounds.
     */
    public final Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return trimTransparent(bitmap);
    }

    /**
     * Without a network the ad container linerdata is hidden, but bnrAdView is still assigned, so
     * the pause, resume and destroy calls still reach it.
     */
    public final void initAds() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linerdata);
        this.bnrAdView = (AdView) findViewById(R.id.adView);
        if (isNetworkAvailable()) {
            this.bnrAdView.loadAd(new AdRequest.Builder().build());
            return;

        }
        linearLayout.setVisibility(View.GONE);

    }

    /**
     * Twelve built-in drawables in fixed order; a position in the template strip maps to this
     * order.
     */
    public final void initSmokeItems() {
        this.smokeItems = new ArrayList<>();
        this.smokeItems.add(new SmokeItem(R.drawable.smoke1));
        this.smokeItems.add(new SmokeItem(R.drawable.smoke2));
        this.smokeItems.add(new SmokeItem(R.drawable.smoke3));
        this.smokeItems.add(new SmokeItem(R.drawable.smoke4));
        this.smokeItems.add(new SmokeItem(R.drawable.smoke5));
        this.smokeItems.add(new SmokeItem(R.drawable.smoke6));
        this.smokeItems.add(new SmokeItem(R.drawable.smoke7));
        this.smokeItems.add(new SmokeItem(R.drawable.smoke8));
        this.smokeItems.add(new SmokeItem(R.drawable.smoke9));
        this.smokeItems.add(new SmokeItem(R.drawable.smoke10));
        this.smokeItems.add(new SmokeItem(R.drawable.smoke11));
        this.smokeItems.add(new SmokeItem(R.drawable.smoke12));
    }

    /**
     * initSmokeItems must run first, since the adapter is built from smokeItems.
     */
    public void initTemplates() {
        initSmokeItems();
        this.templateList = (HorizontalListView) findViewById(R.id.templetelist);
        this.templateAdapter = new ThemeAdapter(this, this.smokeItems);
        this.templateList.setAdapter(this.templateAdapter);
        this.templateList.setOnItemClickListener(new ImageItemClickListener(this));
    }

    public ThemeAdapter templateAdapter;
    public HorizontalListView templateList;
    public final void loadAssetPaths(String path) {
        // A new list each call, so an adapter built from an earlier list keeps its own entries.
        this.assetPaths = new ArrayList<>();
        this.assetPaths.clear();
        try {
            // list returns bare names, so each is prefixed with the folder to give a path
            // AssetManager.open accepts, in the form folder/name. On IOException the list stays
            // empty and the background strip shows nothing.
            String[] list = getResources().getAssets().list(path);
            if (list != null) {
                for (String name : list) {
                    this.assetPaths.add(path + "/" + name);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Crops the bitmap to the bounds of its non-transparent pixels; null if it is fully transparent.
    public static Bitmap trimTransparent(Bitmap bmp) {
        // imgWidth and imgHeight start at the bitmap size and shrink to the smallest opaque x and
        // y, while largeX and largeY start at -1 and grow to the largest.
        int imgWidth = bmp.getWidth();
        int imgHeight = bmp.getHeight();
        int largeX = -1;
        int largeY = -1;
        for (int y = 0; y < bmp.getHeight(); y++) {
            for (int x = 0; x < bmp.getWidth(); x++) {
                // Alpha is the top byte of the ARGB pixel; any alpha above zero counts, so faint
                // pixels are kept inside the bounds.
                if (((bmp.getPixel(x, y) >> 24) & 255) > 0) {
                    if (x < imgWidth) {
                        imgWidth = x;
                    }
                    if (x > largeX) {
                        largeX = x;
                    }
                    if (y < imgHeight) {
                        imgHeight = y;
                    }
                    if (y > largeY) {
                        largeY = y;
                    }
                }
            }
        }
        // With no opaque pixel, largeX stays -1, below imgWidth, so this test catches the empty
        // case.
        if (largeX < imgWidth || largeY < imgHeight) {
            return null;
        }
        // The bounds are inclusive: opaque pixels only at (2,3) and (5,7) give a crop from (2,3)
        // that is 4 wide and 5 high.
        return Bitmap.createBitmap(bmp, imgWidth, imgHeight, largeX - imgWidth + 1, largeY - imgHeight + 1);
    }

    /**
     * Copies in 1 KB chunks until read returns -1; neither stream is closed here, so the caller
     * owns both.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int bytesRead = input.read(buffer);
            if (bytesRead != -1) {
                output.write(buffer, 0, bytesRead);
            } else {
                return;
            }
        }
    }

    /**
     * Uses an explicit class with ACTION_MAIN; if the start fails, the exception is printed and
     * the user stays on this screen.
     */
    public final void openEditor() {
        try {
            Intent intent = new Intent(this, Amezing_ImageEditing2.class);
            intent.setAction(Intent.ACTION_MAIN);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the activity it was given and reaches its fields through the static accessors.
     */
    class BackgroundItemClickListener implements OnItemClickListener {
        public final Amezing_ImageEdit activity;

        public BackgroundItemClickListener(Amezing_ImageEdit activity) {
            this.activity = activity;
        }

        /**
         * position indexes assetPaths as filled by the last Backgrounds tap, the same list the
         * adapter shows. BitmapFactory.decodeStream returns null for data it cannot decode, which
         * leaves the background empty.
         */
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            try (InputStream asset = this.activity.getAssets().open(Amezing_ImageEdit.getAssetPaths(this.activity).get(position))) {
                Amezing_ImageEdit.getBackgroundImage(this.activity).setImageBitmap(BitmapFactory.decodeStream(asset));

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
