/*
 * One-shot layout callback that copies the preview image's measured width and height onto the
 * frame image's layout parameters, so the frame image matches the preview's size. It unregisters
 * itself first, using the older method name below API 16, so later layout passes do not resize the
 * frame again.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;

public class EditingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public EditingLayoutListener(final Amezing_ImageEditing2 activity)
    {
        this.activity = activity;
    }

    @SuppressWarnings ("deprecation")
    @TargetApi (Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onGlobalLayout()
    {
        if (Build.VERSION.SDK_INT < 16)
        {
            Amezing_ImageEditing2.getPreviewImage(this.activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        else
        {
            Amezing_ImageEditing2.getPreviewImage(this.activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        // Measured sizes are only valid after a layout pass, which is why the copy happens inside
        // onGlobalLayout.
        int width = Amezing_ImageEditing2.getPreviewImage(this.activity).getMeasuredWidth();
        int height = Amezing_ImageEditing2.getPreviewImage(this.activity).getMeasuredHeight();

        // The cast requires the frame image's parent to be a FrameLayout, or it throws
        // ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) Amezing_ImageEditing2.getFrameImage(this.activity).getLayoutParams();
        params.width = width;
        params.height = height;

        // The params must be set back for the new size to trigger a relayout.
        Amezing_ImageEditing2.getFrameImage(this.activity).setLayoutParams(params);
    }

    public final Amezing_ImageEditing2 activity;
}
