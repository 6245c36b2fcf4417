/*
 * Adds a sticker picked from a list to the editing screen. The clicked position indexes the
 * activity's sticker resource ids, the drawable is wrapped in a DrawableSticker and added to the
 * sticker view, and the picker dialog closes.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;

public class FilterItemClickListener implements AdapterView.OnItemClickListener {
    public final Amezing_ImageEditing2 editing;
    public final Dialog dialog;
    public FilterItemClickListener(Amezing_ImageEditing2 editing, Dialog dialog) {
        this.editing = editing;
        this.dialog = dialog;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i must be a valid index into getStickerIds, so the list must show those ids in
        // the same order.
        Drawable drawable = editing.getResources().getDrawable(Amezing_ImageEditing2.getStickerIds(editing).get(i));
        editing.stickerView.addSticker(new DrawableSticker(drawable));
        dialog.dismiss();
    }
}
