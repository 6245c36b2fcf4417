package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

import com.gallarex.BAnimalphotoeditior.R;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;

public class EditingTexture11Listener implements View.OnClickListener {
    public final Amezing_ImageEditing2 editing;

    public EditingTexture11Listener(Amezing_ImageEditing2 editing) {
        this.editing = editing;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        Amezing_ImageEditing2.getFrameImage(editing).setImageResource(R.drawable.o11);
        // 0 is View.VISIBLE, so the opacity slider appears once a texture is chosen.
        editing.seekBar.setVisibility(0);
        // Uses defaultProgress so the texture keeps the alpha from the last slider move.
        Amezing_ImageEditing2.getFrameImage(editing).setAlpha(editing.defaultProgress);

    }
}
