/*
 * Click handler for the cool filter: each click fetches the editor's current preview image through
 * getPreviewImage and passes it to EditingToolActions.applyCoolFilter.
 */
package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;

public class EditingCoolFilterListener implements View.OnClickListener {
    public final Amezing_ImageEditing2 editing;

    public EditingCoolFilterListener(Amezing_ImageEditing2 editing) {
        this.editing = editing;
    }

    @Override
    public void onClick(View v) {
        EditingToolActions.applyCoolFilter(Amezing_ImageEditing2.getPreviewImage(editing));
    }
}
