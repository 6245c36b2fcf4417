package unnamed;

import android.app.ProgressDialog;
import android.os.Handler;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread and hands the ad step back to the click thread's Handler.
 */
public class SplashAdTimerTask extends TimerTask {
    public final SplashAdLoadListener listener;
    public final Handler handler;
    public final ProgressDialog dialog;

    public SplashAdTimerTask(SplashAdLoadListener listener, Handler handler, ProgressDialog dialog) {
        this.listener = listener;
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Nothing here touches the dialog or the ad; that waits for the handler's thread.
        handler.post(new SplashDialogHolder(this));
    }
}
