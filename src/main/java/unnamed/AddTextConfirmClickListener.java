/*
 * Completes the add-text screen once the user confirms. Non-empty input is copied to the target
 * TextView along with the activity's current typeface, color and the edit field's gravity. The
 * styled view is then rendered into the static Amezing_AddTextActivity.previewBitmap, and the
 * screen closes with RESULT_OK. Empty input only shows a toast and leaves the screen open.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_AddTextActivity;

public class AddTextConfirmClickListener implements View.OnClickListener {
    public final TextView targetView;
    public final Amezing_AddTextActivity activity;

    public AddTextConfirmClickListener(Amezing_AddTextActivity activity, TextView targetView) {
        this.activity = activity;
        this.targetView = targetView;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before the empty check, so it goes away on both branches, the
        // toast one included.
        activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        String text = Amezing_AddTextActivity.getEditText(activity).getText().toString();

        if (text.isEmpty()) {
            Toast.makeText(activity, "Please Add Text...", Toast.LENGTH_SHORT).show();
        } else {
            targetView.setText(text);
            targetView.setTypeface(Amezing_AddTextActivity.getTypeface(activity));
            targetView.setTextColor(Amezing_AddTextActivity.getSelectedColor(activity));
            targetView.setGravity(Amezing_AddTextActivity.getEditText(activity).getGravity());
            ImageView imageView = new ImageView(activity);
            // The cache is built just before it is read, so the bitmap shows the text, typeface,
            // color and gravity set on the lines above.
            targetView.buildDrawingCache();
            imageView.setImageBitmap(targetView.getDrawingCache());
            // previewBitmap is static, so the result stays reachable after finish() ends this
            // activity; the next line replaces it with the cropToContent result.
            Amezing_AddTextActivity.previewBitmap = Amezing_AddTextActivity.getViewBitmap(imageView);
            Amezing_AddTextActivity.previewBitmap = activity.cropToContent(Amezing_AddTextActivity.previewBitmap);
            targetView.setDrawingCacheEnabled(false);
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(Amezing_AddTextActivity.getEditText(activity).getWindowToken(), 0);
            // The result is set before finish() so the calling activity receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            Amezing_AddTextActivity.getTextDialog(activity).dismiss();
            activity.finish();
        }
    }
}
