/*
 * Click handler for a splash option that may show an interstitial ad first. When the ad is loaded,
 * it shows a cancelable loading dialog and schedules SplashAdTimerTask; otherwise it sets
 * pendingAction to 2 and calls invokeCheckPermission at once.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_SplashNEW;

import java.util.Timer;

public class SplashAdLoadListener implements View.OnClickListener {

    public final Amezing_SplashNEW splash;

    public SplashAdLoadListener(Amezing_SplashNEW splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(View v) {
        if (splash.interstitialAd.isLoaded()) {
            ProgressDialog progressDialog = new ProgressDialog(splash);
            progressDialog.setMessage("Loading Ads..");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(true);
            progressDialog.show();
            // The Handler is created on the clicking thread, so the timer task, which runs on the
            // Timer's own thread, can post work back to it.
            final Handler h = new Handler();
            // Example: a click at time t runs the task at t plus 2000 ms; Timer(false) uses a
            // non-daemon thread.
            new Timer(false).schedule(new SplashAdTimerTask(this, h, progressDialog), 2000);
        } else {
            splash.pendingAction = 2;
            Amezing_SplashNEW.invokeCheckPermission(splash);
        }
    }
}
