/*
 * Ties the editor's done button to a fixed sequence on Amezing_ImageEditing2, reading its public
 * fields and static accessors directly. The editor reference is the only state it keeps.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.gallarex.BAnimalphotoeditior.R;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;

/**
 * Tells the tool callback, hides the bottom and brightness panels, saves, then restores the
 * toolbar icon tints.
 */
public class EditingDoneClickListener implements View.OnClickListener {
    public final Amezing_ImageEditing2 editor;

    public EditingDoneClickListener(Amezing_ImageEditing2 editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        this.editor.toolCallback.onToolSelected();
        // clearAnimation comes before GONE, so any animation still running is stopped rather than
        // left attached to the hidden panel.
        Amezing_ImageEditing2.getBottomLayout(this.editor).clearAnimation();
        Amezing_ImageEditing2.getBottomLayout(this.editor).setVisibility(View.GONE);
        Amezing_ImageEditing2.getBrightnessLayout(this.editor).setVisibility(View.GONE);
        Amezing_ImageEditing2.saveImageFor(this.editor);
        // MULTIPLY scales each icon's colors by the tint. The done icon takes colorAccent, and the
        // other five take white, which under MULTIPLY leaves them as drawn.
        this.editor.doneButton.setColorFilter(ContextCompat.getColor(this.editor, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
        this.editor.frameImage.setColorFilter(ContextCompat.getColor(this.editor, R.color.white), PorterDuff.Mode.MULTIPLY);
        this.editor.textButton.setColorFilter(ContextCompat.getColor(this.editor, R.color.white), PorterDuff.Mode.MULTIPLY);
        this.editor.stickerButton.setColorFilter(ContextCompat.getColor(this.editor, R.color.white), PorterDuff.Mode.MULTIPLY);
        this.editor.galleryButton.setColorFilter(ContextCompat.getColor(this.editor, R.color.white), PorterDuff.Mode.MULTIPLY);
        this.editor.effectButton.setColorFilter(ContextCompat.getColor(this.editor, R.color.white), PorterDuff.Mode.MULTIPLY);
    }
}
