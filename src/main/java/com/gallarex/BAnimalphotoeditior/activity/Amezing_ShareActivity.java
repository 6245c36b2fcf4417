/*
 * Displays the image at CropResultHolder.savedImagePath and sends it to other apps. share is
 * static so other screens can reuse it. It turns a file path into a FileProvider content Uri,
 * builds an ACTION_SEND image intent, and either targets one app's package or opens the system
 * chooser. onOptionSelected is this screen's entry point and always shares the saved image.
 */
package com.gallarex.BAnimalphotoeditior.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.Toast;

import com.gallarex.BAnimalphotoeditior.R;

import java.io.File;

import unnamed.CropResultHolder;
import unnamed.RestartSplashListener;
import unnamed.ShareBackListener;
import unnamed.ShareTabOneListener;
import unnamed.ShareTabSevenListener;
import unnamed.ShareTabSixListener;
import unnamed.ShareTabThreeListener;
import unnamed.ShareTabTwoListener;

/**
 * Shows the picture just saved and shares it.
 */
public class Amezing_ShareActivity extends AppCompatActivity {

    /**
     * Shares the PNG at path: option 1 to WhatsApp, 2 Facebook, 3 Instagram, 6 Twitter (a toast
     * when that app is missing), 7 to any app through the chooser.
     */
    public static void share(Activity activity, String path, int option) {
        // The authority is the package name plus a fixed suffix and must equal the FileProvider
        // authority declared for the app. FileProvider.getUriForFile throws
        // IllegalArgumentException for a path outside the provider's configured roots.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".my.package.name.provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Grants the receiving app read access to the content Uri. Without it, the app could not
        // open the image.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String app;
        switch (option) {
            case 1:
                intent.setPackage("com.whatsapp");
                app = "WhatsApp";
                break;
            case 2:
                intent.setPackage("com.facebook.katana");
                app = "Facebook";
                break;
            case 3:
                intent.setPackage("com.instagram.android");
                app = "Instagram";
                break;
            case 6:
                intent.setPackage("com.twitter.android");
                app = "Twitter";
                break;
            // The chooser case starts at once and returns, so the installed-app check below never
            // applies to it.
            case 7:
                activity.startActivity(Intent.createChooser(intent, "Share Image"));
                return;
            // Any other option, such as 4 or 5, does nothing.
            default:
                return;
        }
        // When no installed activity handles the targeted package, a toast is shown instead of
        // starting the intent. For example, option 3 without Instagram shows "Instagram is not
        // installed".
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, app + " is not installed", Toast.LENGTH_SHORT).show();
        } else {
            activity.startActivity(intent);
        }
    }

    public void onOptionSelected(int option) {
        // The path comes from shared state in CropResultHolder, so it must be set before this
        // screen acts.
        share(this, CropResultHolder.savedImagePath, option);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amezing_activity_share);
        ((ImageView) findViewById(R.id.iv_share)).setImageBitmap(BitmapFactory.decodeFile(CropResultHolder.savedImagePath));
        findViewById(R.id.back).setOnClickListener(new ShareBackListener(this));
        findViewById(R.id.home).setOnClickListener(new RestartSplashListener(this));
        findViewById(R.id.whatsapp).setOnClickListener(new ShareTabOneListener(this));
        findViewById(R.id.facebook).setOnClickListener(new ShareTabTwoListener(this));
        findViewById(R.id.instagram).setOnClickListener(new ShareTabThreeListener(this));
        findViewById(R.id.twitter).setOnClickListener(new ShareTabSixListener(this));
        findViewById(R.id.more).setOnClickListener(new ShareTabSevenListener(this));
    }
}
