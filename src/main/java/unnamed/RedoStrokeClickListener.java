/*
 * Forwards a click to the host's redoStroke, keeping no state besides the host reference.
 */
package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_Er;

public class RedoStrokeClickListener implements View.OnClickListener {
    public final Amezing_Er host;

    public RedoStrokeClickListener(Amezing_Er host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.redoStroke();
    }
}
