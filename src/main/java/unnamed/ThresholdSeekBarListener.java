package unnamed;

import android.widget.SeekBar;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_Er;

public class ThresholdSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Amezing_Er editor;

    public ThresholdSeekBarListener(Amezing_Er editor) {
        this.editor = editor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Level 100 makes the eraser use blurRadius, whatever position the bar reports.
        CropResultHolder.blurLevel = 100;
        // Adding one keeps blurRadius at 1 or more; progress 0 gives 1.
        editor.blurRadius = i + 1;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
