/*
 * Forwards a click to EditingToolActions.applyToolH, passing the preview image read from the
 * editor when the click happens, not when the listener was built.
 */
package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;

// Listens for click on the Image tool H button
public class ImageEditorToolHListener implements View.OnClickListener {

    public final Amezing_ImageEditing2 editor;

    public ImageEditorToolHListener(Amezing_ImageEditing2 imageEditor) {
        this.editor = imageEditor;
    }

    @Override
    public void onClick(View v) {
        EditingToolActions.applyToolH(Amezing_ImageEditing2.getPreviewImage(this.editor));
    }

}
