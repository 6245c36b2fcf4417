package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_SplashNEW;

public class RateAppListener implements View.OnClickListener {

    public final Amezing_SplashNEW splash;

    public RateAppListener(Amezing_SplashNEW splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(View v) {
        // The market scheme opens the store app listing for this package name.
        Uri uri = Uri.parse("market://details?id=" + splash.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            splash.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(splash," unable to find market app",Toast.LENGTH_LONG).show();
        }
    }
}
