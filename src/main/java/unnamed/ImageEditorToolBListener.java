package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;

/**
 * Forwards a click to EditingToolActions.applyToolB with the editor's preview image, fetched at
 * click time, so the current image is used.
 */
public class ImageEditorToolBListener implements View.OnClickListener {

    public final Amezing_ImageEditing2 editor;

    public ImageEditorToolBListener(Amezing_ImageEditing2 imageEditor) {
        this.editor = imageEditor;
    }

    @Override
    public void onClick(View v) {
        EditingToolActions.applyToolB(Amezing_ImageEditing2.getPreviewImage(this.editor));
    }
}
