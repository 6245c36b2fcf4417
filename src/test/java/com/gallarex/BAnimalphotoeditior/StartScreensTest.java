/*
 * Tests the main menu flows through Robolectric. One test runs from the launcher splash to the
 * menu, one covers the permission request on Start, and one takes a gallery pick through the
 * decoder to the crop screen. Others cover camera capture into a FileProvider file and the My
 * Creation button both with and without a loaded ad. Before each test, storage is mounted and
 * cached FileProvider roots are cleared. Each test builds its own menu, and most grant permissions
 * first and then reach the Start dialog's choices through startAndChoose. follow checks the class
 * of the intent that was started and builds the next activity from it.
 */
package com.gallarex.BAnimalphotoeditior;

import static com.gallarex.BAnimalphotoeditior.TestSupport.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_Activity;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_MyCreationActivity;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_SplashNEW;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_VSplash;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_crop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreensTest {
    /**
     * The same application serves for granting permissions, building FileProvider URIs and
     * controlling connectivity.
     */
    public final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void storage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestSupport.forgetFileProviderRoots();
    }

    public Amezing_SplashNEW menu() {
        return Robolectric.buildActivity(Amezing_SplashNEW.class).setup().get();
    }

    public void grant() {
        // Both permissions must already be granted before Start is tapped. Otherwise the menu asks
        // for them instead of opening the dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    // Taps Start and picks an entry of the "Select Option" dialog.
    public void startAndChoose(Amezing_SplashNEW menu, int option) {
        menu.findViewById(R.id.start).performClick();
        // The latest dialog is the one the Start tap opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position and id are both the option index; the tests use 0 for the camera and 1 for the
        // gallery. The view argument is null because nothing reads it here.
        dialog.getListView().performItemClick(null, option, option);
    }

    @Test
    public void launcherOpensTheMainMenuAfterTheSplash() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Amezing_VSplash splash = Robolectric.buildActivity(Amezing_VSplash.class, launch).setup().get();
        // Advancing the main looper by 3 s runs the splash's delayed step, which starts the menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity menu = follow(splash, Amezing_SplashNEW.class);
        assertNotNull(menu.findViewById(R.id.start));
        assertNotNull(menu.findViewById(R.id.mycreation));
        assertNotNull(menu.findViewById(R.id.rate));
    }

    @Test
    public void galleryPhotoReachesTheCropScreen() throws Exception {
        grant();
        File photo = new File(Environment.getExternalStorageDirectory(), "picked.png");
        Bitmap picked = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The image is red with one blue pixel at (5, 5), so the crop check can catch any shift,
        // scaling or flip.
        picked.eraseColor(Color.RED);
        picked.setPixel(5, 5, Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The URI is a content URI from the app's provider, the same kind a gallery would return.
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".my.package.name.provider", photo);

        Amezing_SplashNEW menu = menu();
        startAndChoose(menu, 1);
        Intent pick = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // This delivers the pick result to the menu as if the gallery returned this URI.
        shadowOf(menu).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        Activity decoder = follow(menu, Amezing_Activity.class);
        follow(decoder, Amezing_crop.class);
        // The crop screen's result is read from a static field on the decoder activity.
        Bitmap result = Amezing_Activity.croppedResult;
        assertEquals(40, result.getWidth());
        assertEquals(30, result.getHeight());
        // Red at (20, 20) and blue at (5, 5) at 40×30 show that the bitmap arrived unscaled and
        // unmoved.
        assertEquals(Color.RED, result.getPixel(20, 20));
        assertEquals(Color.BLUE, result.getPixel(5, 5));
    }

    @Test
    public void startAsksForPermissionAndStopsWhenRefused() {
        Amezing_SplashNEW menu = menu();
        menu.findViewById(R.id.start).performClick();
        String[] asked = shadowOf(menu).getLastRequestedPermission().requestedPermissions;
        // The second permission asked for is the camera.
        assertEquals(Manifest.permission.CAMERA, asked[1]);
        // -1 and 0 are the platform's denied and granted codes, and 1 is the request code the menu
        // used.
        menu.onRequestPermissionsResult(1, asked, new int[]{-1, -1});
        assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());
        // When permission is refused, no option dialog opens.
        assertNull(ShadowDialog.getLatestDialog());
        menu.onRequestPermissionsResult(1, asked, new int[]{0, 0});
        assertEquals("Permission Granted.", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void takePhotoWritesIntoTheTempFileThroughTheFileProvider() {
        grant();
        Amezing_SplashNEW menu = menu();
        startAndChoose(menu, 0);
        org.robolectric.shadows.ShadowActivity.IntentForResult capture = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Request code 3 is the one the menu's result handling has to match.
        assertEquals(3, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(FileProvider.getUriForFile(app, app.getPackageName() + ".my.package.name.provider", menu.tempPhotoFile), output);
        assertEquals("temp_photo.jpg", menu.tempPhotoFile.getName());

        // The capture is also queued among plain started activities. Removing it here makes the
        // next read return the crop intent.
        shadowOf(menu).getNextStartedActivity();
        // Null data mirrors a camera that writes to EXTRA_OUTPUT and returns nothing.
        shadowOf(menu).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent crop = shadowOf(menu).getNextStartedActivity();
        assertEquals(menu.tempPhotoFile.getAbsolutePath(), crop.getStringExtra("image-path"));
    }

    @Test
    public void myCreationWithoutAnAdGoesStraightThere() {
        // With no active network, loadAd leaves the ad unloaded.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        grant();
        Amezing_SplashNEW menu = menu();
        // The menu hides this view when offline.
        assertEquals(View.GONE, menu.findViewById(R.id.linerdata).getVisibility());
        assertFalse(menu.interstitialAd.isLoaded());
        menu.findViewById(R.id.mycreation).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Amezing_MyCreationActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myCreationWithAnAdShowsItFirst() throws Exception {
        grant();
        Amezing_SplashNEW menu = menu();
        // Robolectric reports a connected network by default, so the ad loads.
        assertTrue(menu.interstitialAd.isLoaded());
        menu.findViewById(R.id.mycreation).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(menu).getNextStartedActivity());
        // The ad step runs on a Timer thread 2 s later and posts back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 50 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // show clears the loaded flag, so finding it true again means loadAd ran after the ad
        // closed.
        assertTrue(menu.interstitialAd.isLoaded());
        assertEquals(Amezing_MyCreationActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
