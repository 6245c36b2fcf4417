/*
 * Click handler for the warm filter: each click fetches the editor's current preview image through
 * getPreviewImage and passes it to EditingToolActions.applyWarmFilter.
 */
package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;

public class EditingWarmFilterListener implements View.OnClickListener {
    public final Amezing_ImageEditing2 editing;

    public EditingWarmFilterListener(Amezing_ImageEditing2 editing) {
        this.editing = editing;
    }

    @Override
    public void onClick(View v) {
        EditingToolActions.applyWarmFilter(Amezing_ImageEditing2.getPreviewImage(editing));
    }
}
