/*
 * Scan-completion callback tied to a SaveImageTask. onScanCompleted ignores the path and URI, so a
 * finished media scan has no further effect here.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_ImageEditing2;

public class ScanCompletedEditingListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Amezing_ImageEditing2.SaveImageTask editingRef;
    public ScanCompletedEditingListener(Amezing_ImageEditing2.SaveImageTask editingRef) {
        this.editingRef = editingRef;
    }
    @Override
    public void onScanCompleted(String s, Uri uri) {
    }
}
