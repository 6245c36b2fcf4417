/*
 * Click handler that leaves the share screen for the splash screen: it starts the splash activity
 * from the application context and then finishes the share activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_ShareActivity;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_SplashNEW;

public class RestartSplashListener implements View.OnClickListener {

    public final Amezing_ShareActivity activity;

    public RestartSplashListener(Amezing_ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), Amezing_SplashNEW.class);
        // CLEAR_TOP closes the activities above a splash instance already in the task, so no
        // second splash is stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
