/*
 * Stores the URI reported when a media scan finishes in the activity's scannedUri; the path string
 * is ignored.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_MyCreationActivity;

public class ScanCompletedSaveListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Amezing_MyCreationActivity activity;

    public ScanCompletedSaveListener(Amezing_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
        // The scanner reports null when scanning fails, and that null is stored unchanged.
        activity.scannedUri = uri;
    }
}
