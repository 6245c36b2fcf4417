package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

import com.gallarex.BAnimalphotoeditior.R;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;

public class EditingTexture13Listener implements View.OnClickListener {
    public final Amezing_ImageEditing2 editing;

    public EditingTexture13Listener(Amezing_ImageEditing2 editing) {
        this.editing = editing;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // Swaps in this texture, then shows the slider and reapplies the stored alpha.
        Amezing_ImageEditing2.getFrameImage(editing).setImageResource(R.drawable.o13);
        // 0 is View.VISIBLE; the raw constant is why WrongConstant is suppressed.
        editing.seekBar.setVisibility(0);
        Amezing_ImageEditing2.getFrameImage(editing).setAlpha(editing.defaultProgress);
    }
}
