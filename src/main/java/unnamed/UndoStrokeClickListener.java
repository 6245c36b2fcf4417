/*
 * Undoes the editor's last stroke through undoStroke on any click of its view; the view passed in
 * is not used.
 */
package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_Er;

public class UndoStrokeClickListener implements View.OnClickListener {
    public final Amezing_Er editor;

    public UndoStrokeClickListener(Amezing_Er editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.undoStroke();
    }
}
