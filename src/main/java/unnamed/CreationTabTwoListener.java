/*
 * Click handler that selects option 2 on the creation screen by calling onOptionSelected on the
 * activity it was given.
 */
package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_MyCreationActivity;

public class CreationTabTwoListener implements View.OnClickListener {

    public final Amezing_MyCreationActivity activity;

    public CreationTabTwoListener(Amezing_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The number is fixed per class; the sibling listeners pass 1, 3 and 7.
        activity.onOptionSelected(2);
    }
}
