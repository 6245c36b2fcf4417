/*
 * Click handler that switches the Amezing_Er activity into zoom mode, regardless of which view was
 * tapped.
 */
package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_Er;

public class ErZoomClickListener implements View.OnClickListener
{
    public ErZoomClickListener(final Amezing_Er activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        this.activity.enterZoomMode();
    }

    public final Amezing_Er activity;
}
