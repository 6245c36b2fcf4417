/*
 * Switches the add-text panel to color picking: hides the keyboard for the edit field, shows the
 * color list and hides the font list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_AddTextActivity;

public class HideTextEditClickListener implements View.OnClickListener {
    public final Amezing_AddTextActivity activity;

    public HideTextEditClickListener(Amezing_AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The edit field's window token tells the input method which window's keyboard to hide.
        imm.hideSoftInputFromWindow(Amezing_AddTextActivity.getEditText(activity).getWindowToken(), 0);
        Amezing_AddTextActivity.getColorList(activity).setVisibility(View.VISIBLE);
        Amezing_AddTextActivity.getFontList(activity).setVisibility(View.GONE);
    }
}
