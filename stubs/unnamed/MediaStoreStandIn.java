// Stand-in for Android's media provider (MediaStore's "media" authority), which Robolectric does
// not have; the start command and the tests register it. It answers image queries by "_data = ?"
// from the files on disk and deletes the file on delete.
package unnamed;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaStoreStandIn extends ContentProvider {
    // A file's _ID is its place in this list, plus one.
    public final List<String> paths = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Always returns only _ID, ignoring projection and selection, unlike the real media
        // provider.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID});
        String path = selectionArgs[0];
        if (new File(path).exists()) {
            if (!paths.contains(path)) {
                paths.add(path);
            }
            cursor.addRow(new Object[]{paths.indexOf(path) + 1});
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return new File(paths.get((int) ContentUris.parseId(uri) - 1)).delete() ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
