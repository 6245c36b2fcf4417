/*
 * Runs the start screen: it loads a banner and an interstitial ad, picks a scratch photo file, and
 * sends the user either to a photo source chooser or to the creations screen. The path goes from
 * checkPermissionsAndProceed to proceedWithSelectedAction, which reads pendingAction, so that
 * field must hold the wanted choice before the check starts. The same step also runs from
 * onRequestPermissionsResult once the user grants access. A gallery pick or a camera capture both
 * come back through onActivityResult, which hands tempPhotoFile to the crop screen through
 * openCropActivity.
 */
package com.gallarex.BAnimalphotoeditior.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.gallarex.BAnimalphotoeditior.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.PhotoSourceDialogListener;
import unnamed.RateAppListener;
import unnamed.SplashAdLoadListener;
import unnamed.SplashModeOneListener;

public class Amezing_SplashNEW extends AppCompatActivity {
    public AdView adView;
    /**
     * Starts at 0. Only 1 and 2 select an action in proceedWithSelectedAction, so any other value
     * makes the permission flow end without doing anything.
     */
    public int pendingAction = 0;
    public InterstitialAd interstitialAd;

    /**
     * One scratch file shared by the gallery copy, the camera capture and the crop screen, so each
     * new pick overwrites the last. It is null until onCreate assigns it.
     */
    public File tempPhotoFile;
    /**
     * Content URI for tempPhotoFile that is given to the camera. It is set only when external
     * storage is mounted.
     */
    public Uri outputUri;

    /**
     * These static forwarders let code that holds only an activity reference start each step. Each
     * one just calls the matching instance method.
     */
    public static void invokeCheckPermission(Amezing_SplashNEW amezing_splashNEW) {
        amezing_splashNEW.checkPermissionsAndProceed();
    }

    public static void invokeLoadInterstitial(Amezing_SplashNEW amezing_splashNEW) {
        amezing_splashNEW.loadInterstitialAd();
    }

    public static void invokeCaptureImage(Amezing_SplashNEW amezing_splashNEW) {
        amezing_splashNEW.captureImageWithCamera();
    }

    public static void invokePickImage(Amezing_SplashNEW amezing_splashNEW) {
        amezing_splashNEW.pickImageFromGallery();
    }

    /**
     * Returns true when a network is connected or connecting. With no active network the info is
     * null, so the result is false. Only the banner request depends on it.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(
                CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Each call builds a new interstitial and replaces the one held in the field. Loading is
     * asynchronous, so the field can hold an ad that has not finished loading.
     */
    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Request code 2 sends the chosen image to the copy branch of onActivityResult.
     */
    public final void pickImageFromGallery() {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        startActivityForResult(intent, 2);
    }

    /**
     * Request code 1 matches the check in onRequestPermissionsResult. The order of this array
     * fixes which grantResults index belongs to which permission.
     */
    public final void requestStoragePermissions() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 1);
    }

    /**
     * The listener receives the same array that is shown, so a tapped index lines up with the
     * three labels in this order.
     */
    public final void showImageSourceDialog() {
        final CharSequence[] takePhoto = new CharSequence[]{"Take Photo", "Choose From Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Option");
        builder.setItems(takePhoto, new PhotoSourceDialogListener(this, takePhoto));
        builder.show();
    }

    /**
     * Passes the crop screen an absolute file path rather than a URI. Request code 8 has no branch
     * in onActivityResult, so the result of that screen is ignored here.
     */
    public final void openCropActivity() {
        Intent intent = new Intent(this, Amezing_Activity.class);
        intent.putExtra("image-path", this.tempPhotoFile.getAbsolutePath());
        startActivityForResult(intent, 8);
    }

    public final void proceedWithSelectedAction() {
        // pendingAction decides what runs once permissions are in place. 1 opens the photo source
        // dialog, 2 opens the creations screen, and any other value does nothing.
        switch (this.pendingAction) {
            case 1:
                showImageSourceDialog();
                return;
            case 2:
                startActivity(new Intent(this, Amezing_MyCreationActivity.class));
                return;
            default:
                return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed pick or capture falls through, so tempPhotoFile keeps whatever it
        // held before.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The gallery result is copied into tempPhotoFile so the crop screen always reads
                // one file path. A null intent, null data or unreadable stream ends in the catch,
                // and the flow stops with a toast.
                case 2:
                    // Try-with-resources also closes both streams when copyStream throws partway
                    // through.
                    try (InputStream openInputStream = getContentResolver().openInputStream(intent.getData());
                         FileOutputStream fileOutputStream = new FileOutputStream(this.tempPhotoFile)) {
                        copyStream(openInputStream, fileOutputStream);
                        fileOutputStream.close();
                        openInputStream.close();
                        openCropActivity();
                        return;
                    } catch (Exception e) {
                        Toast.makeText(this, "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                // A capture needs no copying, because the camera wrote straight to the URI of
                // tempPhotoFile and the crop screen reads that same file.
                case 3:
                    openCropActivity();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.amezing_activity_splash);
        // setContentView must come first, because setupAds looks up the banner views in that
        // layout. tempPhotoFile is chosen before any listener is attached, so no button can start
        // a pick without a target file.
        setupAds();
        loadInterstitialAd();
        // When external storage is mounted, the file sits at its root. Otherwise it goes in the
        // app's private files directory, and captureImageWithCamera then builds no content URI.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            this.tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            this.tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
        }
        findViewById(R.id.start).setOnClickListener(new SplashModeOneListener(this));
        findViewById(R.id.mycreation).setOnClickListener(new SplashAdLoadListener(this));
        findViewById(R.id.rate).setOnClickListener(new RateAppListener(this));
    }

    @Override
    public void onDestroy() {
        // The null checks guard the case where findViewById found no view with that id.
        if (this.adView != null) {
            this.adView.destroy();
        }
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode == 1) {
            // Grants come back in the order requested: index 0 is storage and index 1 is camera.
            // Both must be PERMISSION_GRANTED. An empty array, as when the request is interrupted,
            // counts as denied.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission Denied.", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this, "Permission Granted.", Toast.LENGTH_SHORT).show();
            // On success this runs the same pendingAction step as when the permissions were
            // already held.
            proceedWithSelectedAction();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    /**
     * When offline, the banner container is hidden and no ad is requested, so the layout gives no
     * space to an empty banner.
     */
    public final void setupAds() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linerdata);
        this.adView = (AdView) findViewById(R.id.adView);
        if (isNetworkAvailable()) {
            this.adView.loadAd(new AdRequest.Builder().build());
            return;
        }
        linearLayout.setVisibility(View.GONE);
    }


    /**
     * Launches the camera app to capture an image into the temp photo file
     */
    public final void captureImageWithCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        try {
            Uri uri;
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // The authority is the package name plus a fixed suffix. It must match a
                // FileProvider authority declared for the app, or getUriForFile throws
                // IllegalArgumentException.
                this.outputUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".my.package.name.provider", tempPhotoFile);
                uri = this.outputUri;
            } else {
                uri = Uri.EMPTY;
            }
            intent.putExtra("output", uri);
            intent.putExtra("return-data", true);
            // Request code 3 brings the capture back to onActivityResult. If no camera app is
            // present, ActivityNotFoundException ends the method silently, with no result and no
            // toast.
            startActivityForResult(intent, 3);
        } catch (ActivityNotFoundException unused) {
        }
    }


    public final void checkPermissionsAndProceed() {
        // At API 21 or lower the check is skipped and the action runs at once. Newer devices run
        // it only when both checked permissions are already held. Otherwise they ask for them and
        // continue from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT <= 21 || hasRequiredPermissions()) {
            proceedWithSelectedAction();
        } else {
            requestStoragePermissions();
        }
    }

    /**
     * Returns true only when both permissions checked below are granted.
     */
    public final boolean hasRequiredPermissions() {
        return ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Copies in chunks of up to 1024 bytes until read returns -1. It neither flushes nor closes
     * either stream; the caller handles that. An empty input writes nothing.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int read = inputStream.read(buffer);
            if (read != -1) {
                outputStream.write(buffer, 0, read);
            } else {
                return;
            }
        }
    }
}
