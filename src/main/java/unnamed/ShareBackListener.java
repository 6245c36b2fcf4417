/*
 * Click handler that makes a view act like the system back key by calling onBackPressed on the
 * share activity it holds.
 */
package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_ShareActivity;

public class ShareBackListener implements View.OnClickListener {

    public final Amezing_ShareActivity activity;

    public ShareBackListener(Amezing_ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
