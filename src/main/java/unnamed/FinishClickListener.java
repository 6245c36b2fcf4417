/*
 * Closes the editor activity by calling finish on any click of its view; no save or confirmation
 * step comes first.
 */
package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_Er;

public class FinishClickListener implements View.OnClickListener {
    public final Amezing_Er editor;

    public FinishClickListener(Amezing_Er editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.finish();
    }
}
