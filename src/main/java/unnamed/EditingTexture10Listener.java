package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

import com.gallarex.BAnimalphotoeditior.R;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;

public class EditingTexture10Listener implements View.OnClickListener {
    public final Amezing_ImageEditing2 editing;

    public EditingTexture10Listener(Amezing_ImageEditing2 editing) {
        this.editing = editing;
    }

    /**
     * The lint check is suppressed because setVisibility below receives the literal 0, not
     * View.VISIBLE.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        Amezing_ImageEditing2.getFrameImage(editing).setImageResource(R.drawable.o10);
        editing.seekBar.setVisibility(0);
        // Reapplies the stored slider value so the new texture shows at the current opacity.
        Amezing_ImageEditing2.getFrameImage(editing).setAlpha(editing.defaultProgress);
    }
}
