package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_Er;

public class ApplyClickListener implements View.OnClickListener {
    public final Amezing_Er editor;

    public ApplyClickListener(Amezing_Er editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // This click undoes the last stroke; it applies nothing.
        editor.undoStroke();
    }
}
