/*
 * Asks the host to show its reset confirmation through showResetConfirm; nothing is reset by this
 * click itself.
 */
package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_Er;

public class ResetConfirmClickListener implements View.OnClickListener {
    public final Amezing_Er host;

    public ResetConfirmClickListener(Amezing_Er host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.showResetConfirm();
    }
}
