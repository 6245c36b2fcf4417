/*
 * Click handler that calls onOptionSelected(1) on the share activity; the sibling listeners use 2,
 * 3, 6 and 7 for the other options.
 */
package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_ShareActivity;

public class ShareTabOneListener implements View.OnClickListener {
    public final Amezing_ShareActivity activity;

    public ShareTabOneListener(Amezing_ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onOptionSelected(1);
    }
}
