package unnamed;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;

public class EditingEmptyCallback implements EditingCallback {
    public final Amezing_ImageEditing2 editing;

    public EditingEmptyCallback(Amezing_ImageEditing2 editing) {
        this.editing = editing;
    }

    /**
     * The tool callback does nothing, so handing this one over means no follow-up runs.
     */
    @Override
    public void onToolSelected() {}
}
