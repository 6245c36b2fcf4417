package com.gallarex.BAnimalphotoeditior.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;

import unnamed.CropResultHolder;

/**
 * Decodes the photo under the "image-path" extra, scaled down to the screen, into croppedResult.
 * Started from the start screen it goes on to the crop screen; started by the compose screen
 * (CropResultHolder.requestType 100) it returns RESULT_OK there.
 */
public class Amezing_Activity extends Activity {
    public static Bitmap croppedResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("image-path");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only pass fills outWidth and outHeight without allocating pixels, so the sample
        // size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Halve the size while the photo would still cover the screen.
        options.inSampleSize = 1;
        // The decoded size never drops below the screen on both sides. For example, an 8000x6000
        // photo on a 1080x1920 screen stops at inSampleSize 2 (4000x3000), because at 4 the height
        // 1500 is under 1920.
        while (options.outWidth / (options.inSampleSize * 2) >= metrics.widthPixels
                && options.outHeight / (options.inSampleSize * 2) >= metrics.heightPixels) {
            options.inSampleSize *= 2;
        }
        // This must be cleared, or the second decode also returns null.
        options.inJustDecodeBounds = false;
        croppedResult = BitmapFactory.decodeFile(path, options);
        if (CropResultHolder.requestType == 100) {
            // The request type is reset so a later start from the start screen goes on to crop.
            CropResultHolder.requestType = 0;
            setResult(RESULT_OK);
        } else {
            startActivity(new Intent(this, Amezing_crop.class));
        }
        finish();
    }
}
