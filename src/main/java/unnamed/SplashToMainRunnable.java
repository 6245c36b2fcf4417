package unnamed;

import android.content.Intent;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_SplashNEW;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_VSplash;

/**
 * Opens Amezing_SplashNEW and closes the splash screen
 */
public class SplashToMainRunnable implements Runnable {
    // Reference to the splash activity
    public final Amezing_VSplash splash;

    public SplashToMainRunnable(Amezing_VSplash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        Intent i = new Intent(splash, Amezing_SplashNEW.class);
        splash.startActivity(i);
        // finish after startActivity takes the splash off the back stack, so Back does not return
        // to it.
        splash.finish();
    }
}
