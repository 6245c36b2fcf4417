/*
 * Ad listener that, once the interstitial is closed, calls invokeLoadInterstitial, dismisses the
 * loading dialog it reaches through holder.task, and goes on with the splash flow.
 */
package unnamed;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_SplashNEW;
import com.google.android.gms.ads.AdListener;

public class SplashAdCloseCallback extends AdListener {
    public final SplashDialogHolder holder;

    public SplashAdCloseCallback(SplashDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Amezing_SplashNEW.invokeLoadInterstitial(holder.task.listener.splash);
        holder.task.dialog.dismiss();
        Amezing_SplashNEW splash = holder.task.listener.splash;
        // This repeats the no-ad path in SplashAdLoadListener, so both routes end with
        // pendingAction 2 followed by invokeCheckPermission.
        splash.pendingAction = 2;
        Amezing_SplashNEW.invokeCheckPermission(splash);
    }
}
