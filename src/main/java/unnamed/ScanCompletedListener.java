/*
 * Scan-completion callback that holds the activity but ignores the scanned path and URI, so a
 * finished scan changes nothing here.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_MyCreationActivity;

public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Amezing_MyCreationActivity activity;

    public ScanCompletedListener(Amezing_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
    }
}
