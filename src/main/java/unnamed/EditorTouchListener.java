/*
 * Passes every touch on its view to the editor's static forwardTouch and always returns true. That
 * claims the whole gesture, so the following move and up events also arrive here.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_Er;

public class EditorTouchListener implements View.OnTouchListener {
    public final Amezing_Er editor;

    public EditorTouchListener(Amezing_Er editor) {
        this.editor = editor;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Amezing_Er.forwardTouch(editor, v, event);
        return true;
    }
}
