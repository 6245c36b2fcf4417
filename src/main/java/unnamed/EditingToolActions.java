package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The colour effects of the decorate screen, one per effect thumbnail. Each sets its filter on
 * the ImageView it is given: the thumbnail to preview it, the photo when the thumbnail is tapped.
 */
public class EditingToolActions {

    public static void apply(ImageView view, ColorMatrix matrix) {
        // Each call replaces the view's filter, so effects never stack: tapping two in a row
        // leaves only the second.
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    // Multiplies red, green and blue and then adds an offset to each.
    public static void channels(ImageView view, float red, float green, float blue, float offset) {
        // Rows give new red, green, blue and alpha; each row's fifth entry is added on the 0 to
        // 255 scale, and results clamp to that range.
        apply(view, new ColorMatrix(new float[]{red, 0, 0, 0, offset, 0, green, 0, 0, offset, 0, 0, blue, 0, offset, 0, 0, 0, 1, 0}));
    }

    public static void saturation(ImageView view, float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        apply(view, matrix);
    }

    // Grey first, then each channel scaled: a tinted monochrome.
    public static void tint(ImageView view, float red, float green, float blue) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrix scale = new ColorMatrix();
        scale.setScale(red, green, blue, 1);
        // postConcat runs the scale after the grey step; the other order would tint first and then
        // wash the tint out.
        matrix.postConcat(scale);
        apply(view, matrix);
    }

    // ef_original: the photo with no effect.
    public static void resetEffects(ImageView view) {
        view.clearColorFilter();
    }

    public static void applyCoolFilter(ImageView view) {
        channels(view, 0.85f, 1.0f, 1.25f, 0);
    }

    public static void applyFadeFilter(ImageView view) {
        // A channel value of 200 stays 200 (200 × 0.7 + 60), while black rises to 60: a lifted,
        // flatter look.
        channels(view, 0.7f, 0.7f, 0.7f, 60);
    }

    public static void applyGrayFilter(ImageView view) {
        // Saturation 0 is grey, 1 unchanged, 2 doubled as in ToolG.
        saturation(view, 0);
    }

    public static void applyInvertFilter(ImageView view) {
        // Each channel becomes 255 minus itself: 0 turns 255, 200 turns 55.
        channels(view, -1, -1, -1, 255);
    }

    public static void applySepiaFilter(ImageView view) {
        tint(view, 1.0f, 0.85f, 0.65f);
    }

    public static void applyVintageFilter(ImageView view) {
        channels(view, 0.9f, 0.8f, 0.6f, 30);
    }

    public static void applyWarmFilter(ImageView view) {
        channels(view, 1.2f, 1.05f, 0.8f, 0);
    }

    public static void applyToolR(ImageView view) {
        channels(view, 1.3f, 0.8f, 0.8f, 0);
    }

    public static void applyToolB(ImageView view) {
        channels(view, 0.8f, 0.8f, 1.3f, 0);
    }

    public static void applyToolC(ImageView view) {
        channels(view, 0.8f, 1.3f, 0.8f, 0);
    }

    public static void applyToolD(ImageView view) {
        channels(view, 1.3f, 1.3f, 1.3f, 0);
    }

    public static void applyToolE(ImageView view) {
        channels(view, 0.6f, 0.6f, 0.6f, 0);
    }

    public static void applyToolF(ImageView view) {
        // Contrast: channels stretched away from mid-grey.
        channels(view, 1.5f, 1.5f, 1.5f, -64);
    }

    public static void applyToolG(ImageView view) {
        saturation(view, 2);
    }

    public static void applyToolH(ImageView view) {
        saturation(view, 0.4f);
    }

    public static void applyToolI(ImageView view) {
        tint(view, 0.7f, 1.0f, 0.9f);
    }

    public static void applyToolK(ImageView view) {
        tint(view, 0.8f, 0.8f, 1.1f);
    }

    public static void applyEffects(ImageView view) {
        // Swaps red and blue.
        apply(view, new ColorMatrix(new float[]{0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0}));
    }
}
