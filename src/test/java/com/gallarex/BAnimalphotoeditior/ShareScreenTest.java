/*
 * Tests the share screen through Robolectric. Before each test, a 30×20 PNG is written into
 * external storage and its path is put in CropResultHolder.savedImagePath. The activity is then
 * built, so every test starts with that picture on screen. Each test taps a button and reads the
 * intent the activity started from its shadow. They check the share chooser and its content URI,
 * the app-specific button both with and without a matching app, and the home and back buttons.
 */
package com.gallarex.BAnimalphotoeditior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_ShareActivity;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_SplashNEW;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.CropResultHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareScreenTest {
    public File saved;
    public Amezing_ShareActivity share;

    // Writes a PNG where the decorate screen saves its pictures.
    public static File savePng(String name) throws Exception {
        // The folder sits under the shadowed external storage root. mkdirs just returns false when
        // the folder already exists, so repeated setups don't fail.
        File dir = new File(Environment.getExternalStorageDirectory(), "Animal Photo Editor");
        dir.mkdirs();
        File png = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A width of 30 is used later to confirm that the screen shows this exact file.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    @Before
    public void open() throws Exception {
        // Storage must report as mounted before any file is written or shared.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // This must run before getUriForFile. Otherwise a root cached in an earlier test could
        // point at a storage folder that no longer exists.
        TestSupport.forgetFileProviderRoots();
        saved = savePng("20261212_120000.png");
        // This is set before setup because the activity has to find the path as it is created.
        CropResultHolder.savedImagePath = saved.getPath();
        share = Robolectric.buildActivity(Amezing_ShareActivity.class).setup().get();
    }

    @Test
    public void moreOffersTheSavedPictureToAnyApp() {
        // The width of 30 matches the saved PNG, so the view loaded that file and not some other
        // image.
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_share)).getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        share.findViewById(R.id.more).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue and returns null once
        // the queue is empty.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the package name plus ".my.package.name.provider". The URI must be
        // equal to the one FileProvider builds for the same file.
        assertEquals(FileProvider.getUriForFile(share, share.getPackageName() + ".my.package.name.provider", saved), uri);
        assertTrue(uri.toString().startsWith("content://"));
    }

    @Test
    public void appOptionNeedsThatApp() {
        share.findViewById(R.id.whatsapp).performClick();
        // No activity is registered yet for that package, so the click only shows a toast and
        // starts nothing.
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());

        ResolveInfo whatsapp = new ResolveInfo();
        whatsapp.activityInfo = new ActivityInfo();
        whatsapp.activityInfo.packageName = "com.whatsapp";
        whatsapp.activityInfo.name = "com.whatsapp.ShareActivity";
        shadowOf(share.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("image/*").setPackage("com.whatsapp"), whatsapp);
        share.findViewById(R.id.whatsapp).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void homeGoesBackToTheMainMenuAndBackCloses() {
        share.findViewById(R.id.home).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(Amezing_SplashNEW.class.getName(), home.getComponent().getClassName());
        // A bitwise AND isolates the clear-top flag from any other flags that are set.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(share.isFinishing());

        // A fresh activity is needed because the first one is already finishing after home.
        Amezing_ShareActivity other = Robolectric.buildActivity(Amezing_ShareActivity.class).setup().get();
        other.findViewById(R.id.back).performClick();
        assertTrue(other.isFinishing());
    }
}
