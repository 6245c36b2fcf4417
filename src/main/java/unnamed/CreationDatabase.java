package unnamed;

import android.media.MediaScannerConnection;
import android.os.Environment;

import com.gallarex.BAnimalphotoeditior.R;
import com.gallarex.BAnimalphotoeditior.activity.Amezing_MyCreationActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The saved pictures: the PNGs in the external storage folder named app_name.
 */
public class CreationDatabase {
    public final Amezing_MyCreationActivity activity;

    public CreationDatabase(Amezing_MyCreationActivity activity) {
        this.activity = activity;
    }

    // Newest first.
    public List<File> list() {
        // listFiles gives null when the folder is missing or cannot be read; the list then stays
        // empty.
        File[] files = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name))
                .listFiles((dir, name) -> name.endsWith(".png"));
        List<File> list = new ArrayList<>();
        if (files != null) {
            Collections.addAll(list, files);
        }
        // Comparing b before a puts the larger lastModified first; the sort is stable, so equal
        // times keep listFiles order.
        Collections.sort(list, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return list;
    }

    // Deletes one creation's file and tells the media scanner it is gone.
    public void deleteEntry(String id, String path) {
        new File(path).delete();
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, new ScanCompletedListener(activity));
    }
}
