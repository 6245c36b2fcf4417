/*
 * Click handler for the invert filter: each click fetches the editor's current preview image
 * through getPreviewImage and passes it to EditingToolActions.applyInvertFilter.
 */
package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;

public class EditingInvertFilterListener implements View.OnClickListener {
    public final Amezing_ImageEditing2 editing;

    public EditingInvertFilterListener(Amezing_ImageEditing2 editing) {
        this.editing = editing;
    }

    @Override
    public void onClick(View v) {
        EditingToolActions.applyInvertFilter(Amezing_ImageEditing2.getPreviewImage(editing));
    }
}
