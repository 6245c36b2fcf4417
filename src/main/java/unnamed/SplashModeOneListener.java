/*
 * Click handler that sets the splash screen's pendingAction to 1 and then calls
 * invokeCheckPermission, the same pattern the ad path uses with 2.
 */
package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_SplashNEW;

public class SplashModeOneListener implements View.OnClickListener {

    public final Amezing_SplashNEW splash;

    public SplashModeOneListener(Amezing_SplashNEW splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(View v) {
        splash.pendingAction = 1;
        Amezing_SplashNEW.invokeCheckPermission(splash);
    }
}
