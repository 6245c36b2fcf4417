/*
 * Decodes the resource image of the clicked list item into a bitmap, stores it in the activity's
 * pendingBitmap and shows it in the second image view.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEdit;

public class ImageItemClickListener implements AdapterView.OnItemClickListener {
    public final Amezing_ImageEdit edit;

    public ImageItemClickListener(Amezing_ImageEdit edit) {
        this.edit = edit;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Decoding runs on the calling thread on every click, and the previous pendingBitmap
        // reference is replaced.
        edit.pendingBitmap = BitmapFactory.decodeResource(edit.getResources(), edit.smokeItems.get(i).getImageResId());
        Amezing_ImageEdit.getBikeImage(edit).setImageBitmap(edit.pendingBitmap);
    }
}
