package unnamed;

/**
 * Shows the loaded interstitial; its close callback dismisses the dialog and moves on.
 */
public class SplashDialogHolder implements Runnable {
    public final SplashAdTimerTask task;

    public SplashDialogHolder(SplashAdTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The listener is set before show(), so the close callback is in place when the ad
        // appears.
        task.listener.splash.interstitialAd.setAdListener(new SplashAdCloseCallback(this));
        task.listener.splash.interstitialAd.show();
    }
}
