/*
 * Switches the add-text panel to typing: forces the soft keyboard up for the edit field and hides
 * both the font and color lists.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_AddTextActivity;

public class ShowKeyboardClickListener implements View.OnClickListener {
    public final Amezing_AddTextActivity activity;

    public ShowKeyboardClickListener(Amezing_AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The other add-text listeners hide this keyboard again through the same edit field's
        // window token.
        imm.showSoftInput(Amezing_AddTextActivity.getEditText(activity), InputMethodManager.SHOW_FORCED);
        Amezing_AddTextActivity.getFontList(activity).setVisibility(View.GONE);
        Amezing_AddTextActivity.getColorList(activity).setVisibility(View.GONE);
    }
}
