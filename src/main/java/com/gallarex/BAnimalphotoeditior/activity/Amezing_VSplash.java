package com.gallarex.BAnimalphotoeditior.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.gallarex.BAnimalphotoeditior.R;

import unnamed.SplashToMainRunnable;

/**
 * Shows the splash layout, then after SPLASH_DISPLAY_LENGTH milliseconds (3000, so three seconds)
 * runs SplashToMainRunnable on the main thread.
 */
public class Amezing_VSplash extends Activity {

    /**
     * Duration of wait *
     */
    public static int SPLASH_DISPLAY_LENGTH = 3000;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amezing_sph1);

        /* Run the splash runnable after the delay. */
        new Handler().postDelayed(new SplashToMainRunnable(this), SPLASH_DISPLAY_LENGTH);

    }
}
