/*
 * Sets the host's touchMode to 1 and then calls resetToDefaultMode; the click handler and the
 * public selectMode both run this path.
 */
package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_Er;

public class ErSelectModeListener implements View.OnClickListener {
    public final Amezing_Er host;

    public ErSelectModeListener(Amezing_Er host) {
        this.host = host;
    }

    public final void selectMode() {
        host.touchMode = 1;
        host.resetToDefaultMode();
    }

    @Override
    public void onClick(View v) {
        selectMode();
    }
}
