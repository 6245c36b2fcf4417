/*
 * Forwards a click to EditingToolActions.applyToolR, passing the preview image read from the
 * editor when the click happens, not when the listener was built.
 */
package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;

// Listens for click on the Image tool R button
public class ImageEditorToolRListener implements View.OnClickListener {

    public final Amezing_ImageEditing2 editor;

    public ImageEditorToolRListener(Amezing_ImageEditing2 imageEditor) {
        this.editor = imageEditor;
    }

    @Override
    public void onClick(View v) {
        EditingToolActions.applyToolR(Amezing_ImageEditing2.getPreviewImage(this.editor));
    }
}
