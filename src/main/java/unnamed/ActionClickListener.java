package unnamed;

import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_Er;

public class ActionClickListener implements View.OnClickListener {
    public final Amezing_Er editor;

    public ActionClickListener(Amezing_Er editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // This click shares the image; no other action runs here.
        editor.shareImage();
    }
}
